package org.java_websocket.a;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Stand-in for the Java-WebSocket client under the shrunk name the app calls. Each call is handed
 * on to org.java_websocket.client.WebSocketClient: g() connects, h() closes, i() tells whether the
 * socket is open, b(String) sends; the a(...) callbacks receive close, error, message and open.
 */
public abstract class a {

	private final WebSocketClient client;

	public a(URI uri, org.java_websocket.b.a draft) {
		client = new WebSocketClient(uri, draft.a()) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				a.this.a(new org.java_websocket.e.h(handshake));
			}

			@Override
			public void onMessage(String message) {
				a.this.a(message);
			}

			@Override
			public void onClose(int code, String reason, boolean remote) {
				a.this.a(code, reason, remote);
			}

			@Override
			public void onError(Exception ex) {
				a.this.a(ex);
			}
		};
	}

	public abstract void a(int code, String reason, boolean remote);

	public abstract void a(Exception ex);

	public abstract void a(String message);

	public abstract void a(org.java_websocket.e.h handshake);

	public void g() {
		client.connect();
	}

	public void h() {
		client.close();
	}

	public boolean i() {
		return client.isOpen();
	}

	public void b(String text) {
		client.send(text);
	}
}
