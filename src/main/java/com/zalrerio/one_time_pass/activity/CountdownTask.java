/*
 * Timer job that, on each run, works out how many seconds remain until the activity's
 * loginDeadline on the corrected clock, which is device seconds plus timeOffset, and reports the
 * result to tokenStateHandler. While time remains and loginState is nonzero, it posts message 3
 * with the seconds in arg1. Otherwise it stops loginTimer and posts message 7.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final ShowTokenActivity activity;
	
	CountdownTask(ShowTokenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Example: deadline 1000, device time 960 and offset 10 give 30 seconds remaining.
		long remaining = (this.activity.loginDeadline) - (System.currentTimeMillis() / 1000 + this.activity.timeOffset);
		if (remaining > 0 && this.activity.loginState != 0) {
			Message message = new Message();
			message.what = 3;
			message.arg1 = (int)remaining;
			this.activity.tokenStateHandler.sendMessage(message);
		}
		else {
			// Cancelling and nulling loginTimer ends further runs. The null check keeps a later
			// run from failing if the timer is already gone.
			if (this.activity.loginTimer != null) {
				this.activity.loginTimer.cancel();
				this.activity.loginTimer = null;
			}
			Message message = new Message();
			message.what = 7;
			this.activity.tokenStateHandler.sendMessage(message);
		}
	}

}
