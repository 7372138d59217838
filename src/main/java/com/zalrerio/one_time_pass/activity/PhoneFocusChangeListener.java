/*
 * Recolours the activity's showPassword view cyan while the watched view has focus, and back to
 * gray_text when focus leaves.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

import com.zalrerio.one_time_pass.R;

class PhoneFocusChangeListener implements View.OnFocusChangeListener {
	final LoginINActivity activity;

	PhoneFocusChangeListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (focus) {
			activity.showPassword
					.setBackgroundResource(R.color.cyan);
		} else {
			activity.showPassword
					.setBackgroundResource(R.color.gray_text);
		}
	}
}
