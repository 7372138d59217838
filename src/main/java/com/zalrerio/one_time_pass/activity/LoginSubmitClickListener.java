/*
 * Validates the sign-in form on submit and starts a LoginTask when the form passes. The keyboard
 * is hidden first. A username outside 2 to 20 characters, or a password shorter than 6, shows an
 * alert and stops.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginSubmitClickListener implements View.OnClickListener {
	final LoginINActivity activity;

	LoginSubmitClickListener(LoginINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// Both bounds are inclusive: 1 or 21 characters fail, while 2 and 20 pass. The username is
		// checked before the password, so only one alert appears at a time.
		if (activity.phoneEdit.getText().toString().length() < 2 || activity.phoneEdit.getText().toString().length() > 20) {
			AlertDialog.Builder ad = new AlertDialog.Builder(activity);
			ad.setTitle("提示：");
			ad.setMessage("用户名位数不正确");
			ad.setCancelable(true);
			ad.setPositiveButton("确认", new UsernameDialogOkListener(this));
			ad.show();
		} else if (activity.passwordEdit.getText().toString().length() < 6) {
			AlertDialog.Builder ad = new AlertDialog.Builder(activity);
			ad.setTitle("提示：");
			ad.setMessage("密码位数不正确");
			ad.setCancelable(true);
			ad.setPositiveButton("确认", new PasswordDialogOkListener(this));
			ad.show();
		} else {
			String username = activity.phoneEdit.getText().toString();
			String password = activity.passwordEdit.getText().toString();
			// Disabled to block a second submission while the request runs. LoginTask re-enables
			// it only on failure.
			activity.codeButton.setEnabled(false);
			new LoginTask(activity).execute(new String[]{username, password});
		}
	}
}
