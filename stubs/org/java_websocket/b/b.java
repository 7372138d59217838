package org.java_websocket.b;

import org.java_websocket.drafts.Draft_6455;

/**
 * Stand-in for the default draft (RFC 6455) under its shrunk name.
 */
public class b extends a {

	public b() {
		super(new Draft_6455());
	}
}
