/*
 * Builds a client for the activity's current wsUrl using the RFC 6455 draft, stores it in
 * activity.wsClient and connects.
 */
package com.zalrerio.one_time_pass.activity;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.drafts.Draft_6455;

class WebSocketConnectRunnable implements Runnable {
	final ShowTokenActivity activity;

	WebSocketConnectRunnable(ShowTokenActivity activitySrc) {
		activity = activitySrc;
	}

	public void run() {
		try {
			// The client is stored before connect, so onOpen's send through activity.wsClient
			// reaches it. A malformed URL prints the stack trace and leaves the previous client in
			// place.
			activity.wsClient = new TokenWebSocketClient(this, new URI(
					activity.wsUrl), new Draft_6455());
			activity.wsClient.connect();
		} catch (URISyntaxException urisyntaxexception) {
			urisyntaxexception.printStackTrace();
		}
	}
}
