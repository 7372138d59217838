/*
 * Validates the typed verification code and asks for a final confirmation before unbinding. A code
 * whose length is not exactly 6 only produces a toast. Otherwise the keyboard is hidden, the
 * confirm button is disabled and a non-cancellable dialog offers UnbindConfirmListener and
 * UnbindCancelListener.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class UnbindSubmitListener implements View.OnClickListener {
	final UnbindActivity activity;
	
	UnbindSubmitListener(UnbindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only the length is checked, so any six characters pass.
		if (this.activity.codeInput.getText().toString().length() != 6) {
	        Toast.makeText(this.activity.getApplicationContext(), "验证码位数不正确", Toast.LENGTH_LONG).show();
		}
		else {
			InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Every view in the window supplies the same window token, so hintText's token is
			// enough to close the keyboard.
			imm.hideSoftInputFromWindow(this.activity.hintText.getWindowToken(), 0);
			this.activity.confirmButton.setEnabled(false);
	        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	        builder.setTitle("提示");
	        builder.setMessage("账号解绑后账号存在盗号风险，请确认是否解绑？");
	        builder.setPositiveButton("确定", new UnbindConfirmListener(this));
	        builder.setNegativeButton("取消", new UnbindCancelListener(this));
	        AlertDialog dialog = builder.create();
	        // Blocking the back button and outside taps means the dialog closes only through its
	        // two buttons, and each path later re-enables confirmButton.
	        dialog.setCancelable(false);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.show();
		}
	}
}
