/*
 * Decline handler for the update dialog. AlertDialog buttons dismiss the dialog on their own, so
 * nothing more is done.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class UpdateLaterClickListener implements DialogInterface.OnClickListener {
	final CheckUpdateTask task;

	UpdateLaterClickListener(CheckUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
