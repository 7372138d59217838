package de.tavendo.autobahn;

/**
 * Stand-in for the socket library's event handler; d calls it on the main thread.
 */
public class WebSocketHandler {

	public void onOpen() {
	}

	public void onClose(int code, String reason) {
	}

	public void onTextMessage(String payload) {
	}
}
