/*
 * Clicking a view asks the owning SerialActivity to save a screenshot, and nothing else happens.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class CancelSerialListener implements View.OnClickListener {
	final SerialActivity activity;

	CancelSerialListener(SerialActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.saveScreenshot();
	}
}
