/*
 * Opens LoginActivity and finishes the RecoverActivity, which removes the recovery screen from the
 * back stack.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class GoToLoginListener implements View.OnClickListener {

	final RecoverActivity activity;

	GoToLoginListener(final RecoverActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
