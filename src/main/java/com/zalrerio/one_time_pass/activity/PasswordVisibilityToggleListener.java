/*
 * Toggles the password field between plain and masked text, using activity.mode as shared state: 0
 * means masked and 1 means shown. The toggle button's drawable is switched to match.
 */
package com.zalrerio.one_time_pass.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.zalrerio.one_time_pass.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
	final LoginINActivity activity;

	PasswordVisibilityToggleListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Mode 0 reveals the text and sets mode 1, and mode 1 masks it and sets mode 0. Any other
		// value changes nothing.
		switch (activity.mode) {
			case 0:
				activity.passwordToggleButton
						.setBackgroundResource(R.drawable.pw_view);
				activity.passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				activity.mode = 1;
				break;
			case 1:
				activity.passwordToggleButton
						.setBackgroundResource(R.drawable.pw_hide);
				activity.passwordEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				activity.mode = 0;
				break;
		}

		// Moves the cursor to the end of the text after the transformation is swapped.
		activity.passwordEdit.setSelection(activity.passwordEdit.getText()
				.length());
	}
}
