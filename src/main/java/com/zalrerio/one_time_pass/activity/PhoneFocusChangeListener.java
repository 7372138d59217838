package com.zalrerio.one_time_pass.activity;

import android.view.View;

class PhoneFocusChangeListener implements View.OnFocusChangeListener {
	final LoginINActivity activity;

	PhoneFocusChangeListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (focus == true) {
			activity.showPassword
					.setBackgroundResource(2131099657);
		} else {
			activity.showPassword
					.setBackgroundResource(2131099658);
		}
	}
}
