/*
 * Opens HelpActivity on top of the login screen. The login screen is not finished, so Back returns
 * to it.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class LoginHelpClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginHelpClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, HelpActivity.class);
		activity.startActivity(intent);
	}
}
