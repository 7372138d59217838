/*
 * Runs on the thread that created it and turns each message 1 from ResendCountdownTask into a
 * resend-button update. While countdownSeconds is positive, the button shows the count in grey and
 * stays disabled. At zero it restores its label, white text and enabled state, and stops
 * countdownTimer.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Handler;
import android.os.Message;

class ResendCountdownHandler extends Handler {

    final UnbindActivity activity;

    ResendCountdownHandler(UnbindActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
	        if (this.activity.countdownSeconds > 0) {
                this.activity.resendButton.setText("重发验证码(" + this.activity.countdownSeconds + ")");
                this.activity.resendButton.setTextColor(0xFF999999);
                this.activity.resendButton.setEnabled(false);
	        }
	        else {
                this.activity.resendButton.setText("重发验证码");
                this.activity.resendButton.setTextColor(0xFFFFFFFF);
                this.activity.resendButton.setEnabled(true);
	        	// Cancelling stops further ticks once the count reaches zero. The null check
	        	// covers a message that arrives after the timer was already cleared.
	        	if (this.activity.countdownTimer != null) {
	        		this.activity.countdownTimer.cancel();
	        		this.activity.countdownTimer = null;
	        	}
	        }
	        break;
		}
		// Message codes other than 1 reach only the base Handler.
		super.handleMessage(msg);
	}

}
