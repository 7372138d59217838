/*
 * Timer job that marks the login as expired by setting loginState to 0 and posting message 5 to
 * tokenStateHandler. CountdownTask sees the zero state on its next run and stops its timer.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import java.util.TimerTask;

class ExpireTokenTimerTask extends TimerTask {
	
	final ShowTokenActivity activity;
	
	ExpireTokenTimerTask(ShowTokenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.loginState = 0;
		Message message = new Message();
		message.what = 5;
		this.activity.tokenStateHandler.sendMessage(message);
	}
}
