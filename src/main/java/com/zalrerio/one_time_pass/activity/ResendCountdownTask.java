/*
 * Timer job for the resend countdown. Each run lowers countdownSeconds by one and posts message 1,
 * so ResendCountdownHandler redraws the button on its own thread.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import java.util.TimerTask;

class ResendCountdownTask extends TimerTask {

    final UnbindActivity activity;

    ResendCountdownTask(UnbindActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
        // At zero nothing is posted, because the run that reached zero already sent the message
        // that stops the timer.
        if (this.activity.countdownSeconds > 0) {
        	this.activity.countdownSeconds--;
    		Message message = new Message();
    		message.what = 1;
    		this.activity.handler.sendMessage(message);
        }
	}

}
