/*
 * Finishes the menu screen when the bound view is clicked.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class MenuCloseListener implements View.OnClickListener {
	final MenuActivity activity;

	MenuCloseListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
