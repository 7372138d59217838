package com.zalrerio.one_time_pass.activity;

import android.view.View;

import com.zalrerio.one_time_pass.R;

/**
 * Shows the active eye icon only while the serial field has focus.
 */
class FirstFieldFocusListener implements View.OnFocusChangeListener {

	final RecoverActivity activity;

	FirstFieldFocusListener(final RecoverActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.serialEyeImage.setBackgroundResource(R.drawable.eye);
		} else {
			activity.serialEyeImage.setBackgroundResource(R.drawable.eye_inactive);
		}
	}

}
