package de.tavendo.autobahn;

/**
 * Stand-in for the socket library's connect failure.
 */
public class WebSocketException extends Exception {

	public WebSocketException(String message, Throwable cause) {
		super(message, cause);
	}
}
