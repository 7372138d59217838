/*
 * Runs on a Timer thread to keep the socket alive. It sends a heartbeat while the socket is open
 * and counts closed runs otherwise. After too many closed runs it switches endpoints or goes
 * offline.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
	final ShowTokenActivity activity;

	HeartbeatTask(ShowTokenActivity activitySrc) {
		activity = activitySrc;
	}

	public void run() {
		// Heartbeats go out only in mode 1 while loginState is 0 or 1.
		if (activity.wsClient.isOpen()) {
			if (1 == activity.mode
					&& (activity.loginState == 0 || 1 == activity.loginState)) {
				activity.wsClient.send(activity.heartbeatMessage);
				Log.d("ShowTokenActivity", "SendHeartbeat:" + activity.heartbeatMessage);
			}

		} else {
			activity.missedHeartbeats++;
			// The fourth consecutive closed run, with the count above 3, resets the count;
			// TokenWebSocketClient.onOpen resets it too. If the client is already on the second
			// endpoint, mode drops to 0 and message 5 shows the offline hint.
			if (activity.missedHeartbeats > 3) {
				activity.missedHeartbeats = 0;
				// after repeated failures, try the fallback server once before going offline
				if (activity.wsUrl.equals("wss://primary.auth.example")) {
					activity.wsUrl = "wss://secondary.auth.example";

					activity.connectWebSocket();
				} else {
					activity.mode = 0;
					Message message = new Message();
					message.what = 5;
					activity.tokenStateHandler.sendMessage(message);
				}
			}
		}
	}
}
