/*
 * Opens ShowTokenActivity and finishes the SerialActivity, which removes it from the back stack.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class GoToTokenListener implements View.OnClickListener {
	final SerialActivity activity;

	GoToTokenListener(SerialActivity activitySrc) {
		activity = activitySrc;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ShowTokenActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
