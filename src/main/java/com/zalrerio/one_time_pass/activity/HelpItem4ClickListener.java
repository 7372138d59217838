/*
 * Click listener that ignores the clicked view and calls showUnbindHelp on the HelpActivity it was
 * built with.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class HelpItem4ClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpItem4ClickListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showUnbindHelp();
	}
	
}
