/*
 * Dialog button listener built with an UnbindTask; the which argument is ignored, so every button
 * behaves the same.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class UnbindErrorDismissListener implements DialogInterface.OnClickListener {

    final UnbindTask task;

    UnbindErrorDismissListener(UnbindTask task) {
        this.task = task;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the error dialog only; the unbind screen stays open for another attempt.
		dialog.dismiss();
	}
}
