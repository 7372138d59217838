/*
 * Runs the sign-in request off the UI thread and routes the user onward. onPreExecute shows a
 * progress dialog that cannot be cancelled and stores it on the activity. doInBackground calls
 * UserService.login with the username and password. handleResult dismisses that dialog in both
 * outcomes. Success stores the returned User on the activity and opens BoundActivity; failure
 * shows the server message and re-enables the submit button.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.User;
import com.zalrerio.one_time_pass.model.UserService;

class LoginTask extends AsyncTask {
	final LoginINActivity activity;
	/**
	 * Kept from the request so they can be forwarded to BoundActivity on success.
	 */
	String username;
	String password;

	LoginTask(LoginINActivity activity) {
		this.activity = activity;
	}

	protected ApiResult requestLogin(String... strings) {
		username = strings[0];
		password = strings[1];
		return UserService.login(username, password, activity);
	}

	protected void handleResult(ApiResult result) {
		super.onPostExecute(result);

		if (result.isSuccess()) {
			activity.user = (User) result.getData();
			// The activity's code field is set to the user id from the response.
			activity.code = activity.user.getUserId();

			activity.progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), "已将验证码短信发送到您的手机",
							Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClass(activity, BoundActivity.class);
			intent.putExtra("uid", activity.user.getUserId());
			intent.putExtra("phone", activity.user.getPhone());
			intent.putExtra("token", activity.user.getToken());
			intent.putExtra("isBind", activity.user.getIsBind());
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			// LoginINActivity is not finished, so it stays beneath BoundActivity.
			activity.startActivity(intent);
		} else {
			activity.progressDialog.dismiss();

			AlertDialog.Builder ad = new AlertDialog.Builder(activity);
			ad.setTitle("提示：");
			ad.setMessage(result.getMessage());
			ad.setCancelable(true);
			ad.setNegativeButton("确定", new LoginErrorOkListener(this));
			ad.show();
			// Restores the button that LoginSubmitClickListener disabled, so the user can try
			// again.
			activity.codeButton.setEnabled(true);
		}
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return requestLogin((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((ApiResult) o);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("提示");
		activity.progressDialog.setMessage("登录中，请稍候...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
}
