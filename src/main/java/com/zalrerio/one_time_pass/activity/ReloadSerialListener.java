/*
 * Clicking a view asks the owning SerialActivity to save a screenshot, the same action as
 * CancelSerialListener.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class ReloadSerialListener implements View.OnClickListener {
	final SerialActivity activity;

	ReloadSerialListener(SerialActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.saveScreenshot();
	}
}
