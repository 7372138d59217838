package org.java_websocket.e;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Stand-in for the server handshake under its shrunk name; b() is its status message.
 */
public class h {

	private final ServerHandshake handshake;

	public h(ServerHandshake handshake) {
		this.handshake = handshake;
	}

	public String b() {
		return handshake.getHttpStatusMessage();
	}
}
