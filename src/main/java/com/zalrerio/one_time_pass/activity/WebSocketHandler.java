/*
 * Message handler tied to a WebSocketActivity that passes every message straight to Handler's
 * default handling.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Handler;
import android.os.Message;

class WebSocketHandler extends Handler {
	final WebSocketActivity activity;
	
	WebSocketHandler(WebSocketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
