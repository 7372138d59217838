package org.java_websocket.b;

import org.java_websocket.drafts.Draft;

/**
 * Stand-in for the Java-WebSocket draft under its shrunk name; it carries the library's Draft.
 */
public abstract class a {

	private final Draft draft;

	protected a(Draft draft) {
		this.draft = draft;
	}

	public Draft a() {
		return draft;
	}
}
