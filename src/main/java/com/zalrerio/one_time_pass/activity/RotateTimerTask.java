/*
 * Each run posts message 4 from the Timer thread to the activity's rotateHandler, which handles it
 * on its own thread.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import java.util.TimerTask;

class RotateTimerTask extends TimerTask {
	final ShowTokenActivity activity;

	RotateTimerTask(ShowTokenActivity activitySrc) {
		activity = activitySrc;
	}

	public void run() {
		Message message = new Message();
		message.what = 4;
		activity.rotateHandler.sendMessage(message);
	}
}
