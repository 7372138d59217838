/*
 * Hides the soft keyboard when the bound view is clicked, using that view's window token to find
 * the window whose input should close.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
	final LoginINActivity activity;

	HideKeyboardClickListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
