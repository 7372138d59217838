/*
 * Dismisses the dialog it is attached to when its button is pressed, leaving the sign-in screen as
 * it was.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class LoginErrorOkListener implements DialogInterface.OnClickListener {
	final LoginTask parent;

	LoginErrorOkListener(LoginTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
