/*
 * On message 1, updates the resend button for a countdown, reading activity.secondsLeft without
 * changing it.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final BoundActivity activity;

	CountdownHandler(BoundActivity activitySrc) {
		activity = activitySrc;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With secondsLeft 5 the label reads "重发验证码(5)" in grey and disabled. At 0 or below
			// the label resets, turns white and enabled, and the countdown timer is cancelled and
			// nulled.
			if (activity.secondsLeft > 0) {
				activity.resendButton.setText(("重发验证码" + "(" + activity.secondsLeft) + ")");
				activity.resendButton.setTextColor(0xffcccccc);
				activity.resendButton.setEnabled(false);
			} else {
				activity.resendButton.setText("重发验证码");
				activity.resendButton.setTextColor(0xffffffff);
				activity.resendButton.setEnabled(true);
				if (activity.timer != null) {
					activity.timer.cancel();
					activity.timer = null;
				}
			}
			break;
		}
		super.handleMessage(msg);
	}

}
