package com.zalrerio.one_time_pass.activity;

import android.view.View;

import com.zalrerio.one_time_pass.R;

/**
 * Shows the active eye icon only while the recovery password field has focus, otherwise the inactive one.
 */
class SecondFieldFocusListener implements View.OnFocusChangeListener {

	final RecoverActivity activity;

	SecondFieldFocusListener(final RecoverActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.recoveryEyeImage.setBackgroundResource(R.drawable.eye);
		} else {
			activity.recoveryEyeImage
					.setBackgroundResource(R.drawable.eye_inactive);
		}
	}

}
