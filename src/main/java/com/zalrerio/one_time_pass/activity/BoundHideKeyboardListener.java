/*
 * Hides the soft keyboard when the view it is attached to is clicked, using that view's window
 * token so the keyboard of its window closes, with flags set to 0.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BoundHideKeyboardListener implements View.OnClickListener {
	final BoundActivity activity;
	
	BoundHideKeyboardListener(BoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
