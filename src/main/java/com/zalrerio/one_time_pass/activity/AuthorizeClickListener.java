/*
 * Starts one authorization request per click by marking the activity busy, setting its action to
 * "1" and passing the activity's login details to a new AuthorizeTask.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class AuthorizeClickListener implements View.OnClickListener {

	final ShowTokenActivity activity;

	AuthorizeClickListener(ShowTokenActivity activitySrc) {
		activity = activitySrc;
	}

	/**
	 * authorizing blocks a second request until AuthorizeTask clears it.
	 */
	public void onClick(View v) {
		if (!activity.authorizing) {
			activity.authorizing = true;
			// With action "1", a status-1 reply makes AuthorizeTask send message 8 (authorized).
			activity.action = "1";
			(new AuthorizeTask(activity)).execute(new String[] {
					activity.serial, activity.rnd, activity.action,
					activity.lastToken, activity.source });
		}
	}
}
