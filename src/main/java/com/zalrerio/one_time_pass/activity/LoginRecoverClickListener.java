/*
 * Opens RecoverActivity from the login screen with request code 10, which identifies this result
 * when that activity returns.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class LoginRecoverClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginRecoverClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, RecoverActivity.class);
		activity.startActivityForResult(intent, 10);
	}
}
