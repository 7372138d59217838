/*
 * A Java-WebSocket client whose callbacks report to ShowTokenActivity through the owning
 * WebSocketConnectRunnable. Incoming JSON becomes message 6 for TokenStateHandler. Opening the
 * socket sends the activity's register message and resets the missed-heartbeat count.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;
import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

class TokenWebSocketClient extends WebSocketClient {

	final WebSocketConnectRunnable owner;

	TokenWebSocketClient(WebSocketConnectRunnable webSocketConnectRunnable, URI uri, Draft draft) {
		super(uri, draft);
		owner = webSocketConnectRunnable;
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		// Close and error only log; HeartbeatTask notices the closed socket through isOpen and
		// handles any reconnect.
		Log.d("picher_log", "通道关闭");
	}

	@Override
	public void onError(Exception ex) {
		Log.d("picher_log", "链接错误");

	}

	@Override
	public void onMessage(String message) {

		Log.d("picher_log", "接收消息" + message);
		try {
			// Messages of three characters or fewer are dropped. Text that is not valid JSON
			// throws before the assignment, is printed and leaves pendingJson unchanged.
			if (message.length() > 3) {
				// Replaced on every message, but dispatched only in states 0 or 1. Each message carries
				// its own JSON; parsing happens later on the handler's thread.
				owner.activity.pendingJson = new JSONObject(message);
				if (owner.activity.loginState == 0
						|| 1 == owner.activity.loginState) {
					Message msg = new Message();
					msg.what = 6;
					msg.obj = owner.activity.pendingJson;
					owner.activity.tokenStateHandler.sendMessage(msg);
				}
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		Log.d("picher_log", "打开通道" + handshake.getHttpStatusMessage());
		// Sends through activity.wsClient, which WebSocketConnectRunnable sets to this client
		// before connecting.
		owner.activity.wsClient.send(owner.activity.registerMessage);
		// The reset lets HeartbeatTask count failures afresh after each successful open.
		owner.activity.missedHeartbeats = 0;
		Log.d("ShowTokenActivity",
				"SendWakeup" + owner.activity.registerMessage);
	}

}
