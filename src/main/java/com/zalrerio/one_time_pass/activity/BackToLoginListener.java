/*
 * Handles a click on the sign-in screen by starting LoginActivity and then finishing the current
 * LoginINActivity, so Back does not return to it.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class BackToLoginListener implements View.OnClickListener {
	final LoginINActivity activity;

	BackToLoginListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
