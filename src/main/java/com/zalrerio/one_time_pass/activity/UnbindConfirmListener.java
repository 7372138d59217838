/*
 * On confirmation, reads serial and recovery from BoundData and starts UnbindTask with them, plus
 * the activity's uid, token and the typed code. The confirm button stays disabled until
 * UnbindTask's onPostExecute re-enables it.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class UnbindConfirmListener implements DialogInterface.OnClickListener {

    final UnbindSubmitListener listener;

    UnbindConfirmListener(UnbindSubmitListener listener) {
        this.listener = listener;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 解绑
		SharedPreferences sharedPreferences = this.listener.activity.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
		String serial = sharedPreferences.getString("serial", "");
		String recovery = sharedPreferences.getString("recovery", "");
		// The argument order must match UnbindTask.doInBackground, which reads serial, recovery,
		// uid, token and code by index 0 to 4.
		new UnbindTask(this.listener.activity).execute(serial, recovery, this.listener.activity.uid, this.listener.activity.token, this.listener.activity.codeInput.getText().toString());
	}

}
