/*
 * Closes the version-mismatch alert, then finishes the UpdateDialogActivity held by the
 * InstallUpdateListener that created this listener.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class UpdateMismatchDismissListener implements DialogInterface.OnClickListener {

    final InstallUpdateListener listener;

    UpdateMismatchDismissListener(InstallUpdateListener listener) {
        this.listener = listener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.listener.activity.finish();
	}
}
