/*
 * On a click, starts one AuthorizeTask with action "2" and the activity's serial, rnd, lastToken
 * and source, unless the activity is already marked authorizing.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class DenyClickListener implements View.OnClickListener {
	final ShowTokenActivity activity;
	
	DenyClickListener(ShowTokenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 未在请求中时才发起授权请求
		if (!activity.authorizing) {
			// Set before the task starts, so further taps send nothing while a request is still
			// marked authorizing.
			activity.authorizing = true;
			// The value is stored on the activity as well as passed in the array.
			activity.action = "2";
			new AuthorizeTask(activity).execute(new String[] {activity.serial, activity.rnd, activity.action, activity.lastToken, activity.source});
		}
	}
}
