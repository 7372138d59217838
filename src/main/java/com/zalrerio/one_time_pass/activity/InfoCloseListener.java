/*
 * Finishes the info screen when the bound view is clicked.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class InfoCloseListener implements View.OnClickListener {
	final InfoActivity activity;

	InfoCloseListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
