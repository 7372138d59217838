package com.zalrerio.one_time_pass.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnClickListener {

	final RecoverActivity activity;

	HideKeyboardListener(final RecoverActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		InputMethodManager keyboardManager = (InputMethodManager) activity.getSystemService("input_method");
		keyboardManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

}
