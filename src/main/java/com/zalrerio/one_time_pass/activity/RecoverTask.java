/*
 * Submits a serial and recovery password to the server behind a progress dialog that cannot be
 * cancelled. On success it saves both to the "BoundData" preferences, keeps the returned
 * UserRecover on the activity, opens SerialActivity and finishes this one. On failure it shows the
 * server's message.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserRecover;
import com.zalrerio.one_time_pass.model.UserService;

class RecoverTask extends AsyncTask {

	ProgressDialog progressDialog;
	String serial;
	String recovery;
	final RecoverActivity activity;

	RecoverTask(RecoverActivity activitySrc) {
		activity = activitySrc;
		progressDialog = new ProgressDialog(activitySrc);
	}

	protected ApiResult requestRecovery(String... params) {
		// The fields are set on the worker thread and read in the result handler; AsyncTask orders
		// these steps so the values are visible there.
		serial = params[0];
		recovery = params[1];

		return UserService.recoverAccount(serial, recovery);
	}

	protected void handleRecoverResult(ApiResult result) {
		super.onPostExecute(result);
		// The button and dialog are reset before the branch, so both outcomes restore the screen.
		activity.submitButton.setEnabled(true);
		this.progressDialog.dismiss();
		if (result.isSuccess()) {
			Log.d("serialF Recover", serial);
			SharedPreferences sp = activity.getSharedPreferences("BoundData",
					activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("serial", serial);
			editor.putString("recovery", recovery);
			// commit finishes the write before SerialActivity starts.
			editor.commit();

			activity.userRecover = ((UserRecover) result.getData());
			activity.userRecover.getCount();
			Intent intent = new Intent();
			intent.setClass(activity, SerialActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity.getApplicationContext(),
					result.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	protected Object doInBackground(Object... arg0) {
		return requestRecovery((String[]) arg0);
	}

	protected void onPostExecute(Object arg0) {
		handleRecoverResult((ApiResult) arg0);
	}

	protected void onPreExecute() {
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("恢复中，请稍候，会自动跳转");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

}
