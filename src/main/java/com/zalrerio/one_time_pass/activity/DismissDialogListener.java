/*
 * Closes the alert that CalibrateTimeTask shows when calibration fails; a click only dismisses the
 * dialog.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final CalibrateTimeTask task;

	DismissDialogListener(CalibrateTimeTask tasksrc) {
		task = tasksrc;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
