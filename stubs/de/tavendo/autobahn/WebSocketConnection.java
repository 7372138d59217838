package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Stand-in for the socket library's connection. It hands on to Java-WebSocket: connect(uri,
 * handler) connects, isConnected() tells whether it is connected, disconnect() disconnects, and
 * sendTextMessage sends. The handler's callbacks run on the main thread.
 */
public class WebSocketConnection {

	private WebSocketClient client;

	public void connect(String uri, final WebSocketHandler handler) throws WebSocketException {
		final Handler main = new Handler(Looper.getMainLooper());
		try {
			client = new WebSocketClient(new URI(uri)) {
				@Override
				public void onOpen(ServerHandshake handshake) {
					main.post(handler::onOpen);
				}

				@Override
				public void onMessage(final String message) {
					main.post(() -> handler.onTextMessage(message));
				}

				@Override
				public void onClose(final int code, final String reason, boolean remote) {
					// The handler gets Java-WebSocket's close code unchanged, unlike Autobahn,
					// which passes its own constants such as CLOSE_NORMAL.
					main.post(() -> handler.onClose(code, reason));
				}

				@Override
				public void onError(Exception ex) {
				}
			};
		} catch (URISyntaxException e) {
			throw new WebSocketException("bad socket address " + uri, e);
		}
		client.connect();
	}

	public boolean isConnected() {
		return client != null && client.isOpen();
	}

	public void disconnect() {
		client.close();
	}

	public void sendTextMessage(String payload) {
		client.send(payload);
	}
}
