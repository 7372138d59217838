/*
 * Opens LoginINActivity from the login screen with request code 2, which identifies this result
 * when that activity returns.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class LoginSignInClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginSignInClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginINActivity.class);
		activity.startActivityForResult(intent, 2);
	}
}
