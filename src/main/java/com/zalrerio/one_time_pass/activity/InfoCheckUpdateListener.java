/*
 * Starts a new CheckUpdateTask on each click, because an AsyncTask instance can be executed only
 * once.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class InfoCheckUpdateListener implements View.OnClickListener {
	final InfoActivity activity;

	InfoCheckUpdateListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new CheckUpdateTask(activity).execute(new String[0]);
	}
}
