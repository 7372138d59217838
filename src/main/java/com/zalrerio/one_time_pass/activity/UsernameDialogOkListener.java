/*
 * Dismisses the dialog it is attached to when its button is pressed, so the user can correct the
 * username.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class UsernameDialogOkListener implements DialogInterface.OnClickListener {
	final LoginSubmitClickListener parent;

	UsernameDialogOkListener(LoginSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
