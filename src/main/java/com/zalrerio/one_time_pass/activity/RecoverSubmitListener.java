/*
 * Checks the lengths of the serial and the recovery password. If both fit, it disables the submit
 * button and starts a RecoverTask with them; otherwise it shows a toast.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class RecoverSubmitListener implements View.OnClickListener {

	final RecoverActivity activity;

	RecoverSubmitListener(final RecoverActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		InputMethodManager keyboardManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboardManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// The serial must be 12 to 17 characters inclusive and is checked first. An 11-character
		// serial gets the serial-length toast even if the password length is also wrong.
		if (activity.serialEdit.getText().toString().length() >= 12
				&& activity.serialEdit.getText().toString().length() <= 17) {
			// The recovery password must be 6 to 10 characters inclusive.
			if (activity.recoveryEdit.getText().toString().length() >= 6
					&& activity.recoveryEdit.getText().toString()
							.length() <= 10) {
				// RecoverTask re-enables the button when its result arrives, so the button starts
				// one request at a time.
				activity.submitButton.setEnabled(false);
				(new RecoverTask(activity))
						.execute(new String[] {
								activity.serialEdit.getText().toString(),
								activity.recoveryEdit.getText()
										.toString() });

			} else {
				Toast.makeText(activity.getApplicationContext(), "恢复密码位数不正确！", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "序列号位数不正确！", Toast.LENGTH_LONG)
					.show();
		}
	}
}
