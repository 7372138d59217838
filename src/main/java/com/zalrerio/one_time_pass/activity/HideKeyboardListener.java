/*
 * Hides the soft keyboard when a view in RecoverActivity is clicked, using the clicked view's
 * window token and no extra flags.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnClickListener {

	final RecoverActivity activity;

	HideKeyboardListener(final RecoverActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		InputMethodManager keyboardManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboardManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

}
