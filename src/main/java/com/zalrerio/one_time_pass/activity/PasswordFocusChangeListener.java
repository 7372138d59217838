package com.zalrerio.one_time_pass.activity;

import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {
	final LoginINActivity activity;

	PasswordFocusChangeListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (focus == true) {
			activity.clearPhoneEdit.setBackgroundResource(2131099657);
		} else {
			activity.clearPhoneEdit.setBackgroundResource(2131099658);
		}
	}
}
