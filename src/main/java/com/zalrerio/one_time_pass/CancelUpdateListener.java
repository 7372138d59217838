/*
 * Handles the update dialog's decline button: clicking it skips the update and moves the launching
 * activity on to its next screen.
 */
package com.zalrerio.one_time_pass;

import android.content.DialogInterface;

class CancelUpdateListener implements
android.content.DialogInterface.OnClickListener {
	final CheckUpdateTask task;
	
	CancelUpdateListener(CheckUpdateTask task){
		this.task=task;
	}
@Override
public void onClick(DialogInterface dialog, int which) {
	task.activity.routeToNextScreen();
}
}
