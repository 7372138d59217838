/*
 * Handles the dialog's cancel button by re-enabling the confirm button that UnbindSubmitListener
 * disabled before showing the dialog.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {

    final UnbindSubmitListener listener;

    UnbindCancelListener(UnbindSubmitListener listener) {
        this.listener = listener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.listener.activity.confirmButton.setEnabled(true);
	}
}
