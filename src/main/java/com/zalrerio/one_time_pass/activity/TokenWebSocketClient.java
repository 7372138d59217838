package com.zalrerio.one_time_pass.activity;

import android.os.Message;
import android.util.Log;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

class TokenWebSocketClient extends org.java_websocket.a.a {

	final WebSocketConnectRunnable owner;

	TokenWebSocketClient(WebSocketConnectRunnable webSocketConnectRunnable, URI uri, org.java_websocket.b.a draft) {
		super(uri, draft);
		owner = webSocketConnectRunnable;
	}

	public void a(int i, String s, boolean flag) {
		Log.d("picher_log", "通道关闭");
	}

	public void a(Exception exception) {
		Log.d("picher_log", "链接错误");

	}

	public void a(String s) {

		Log.d("picher_log", "接收消息" + s);
		try {
			// Messages of three characters or fewer are ignored.
			if (s.length() > 3) {
				// Replaced on every message, but dispatched only in states 0 or 1. Each message carries
				// its own JSON; parsing happens later on the handler's thread.
				owner.activity.pendingJson = new JSONObject(s);
				if (owner.activity.loginState == 0
						|| 1 == owner.activity.loginState) {
					Message message = new Message();
					message.what = 6;
					message.obj = owner.activity.pendingJson;
					owner.activity.tokenStateHandler.sendMessage(message);
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}

	public void a(org.java_websocket.e.h handshake) {
		Log.d("picher_log", (new StringBuilder("打开通道")).append(handshake.b()).toString());
		owner.activity.wsClient.b(owner.activity.registerMessage);
		// Reset here so HeartbeatTask starts its failure count over.
		owner.activity.missedHeartbeats = 0;
		Log.d("ShowTokenActivity",
				"SendWakeup" + owner.activity.registerMessage);
	}

}
