/*
 * Closes the help content screen when the bound view is clicked.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class HelpContentCloseListener implements View.OnClickListener {
	final HelpContentActivity activity;

	HelpContentCloseListener(HelpContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
