/*
 * Forwards a click straight to LoginINActivity.sendCode, adding no logic of its own.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
	final LoginINActivity activity;

	SendCodeClickListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.sendCode();
	}
}
