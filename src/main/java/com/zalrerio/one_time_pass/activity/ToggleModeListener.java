/*
 * Flips the activity's mode between 1 and 0 on click, and any value other than 1 becomes 1. It
 * then calls updateViewForMode() to match the screen to the new mode.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class ToggleModeListener implements View.OnClickListener {
	final ShowTokenActivity activity;
	
	ToggleModeListener(ShowTokenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 改变模式
		if (activity.mode == 1) {
			activity.mode = 0;
		}
		else {
			activity.mode = 1;
		}
		activity.updateViewForMode();
	}
}
