/*
 * Finishes the UpdateFailDialogActivity it holds when the attached view is clicked, closing that
 * dialog-style screen.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class CloseUpdateFailListener implements View.OnClickListener {
	final UpdateFailDialogActivity activity;
	
	CloseUpdateFailListener(UpdateFailDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
