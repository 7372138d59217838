/*
 * Sends the unbind confirmation to UserService.confirmUnbind off the UI thread while a
 * non-cancellable progress dialog is shown. On success it clears the stored uid, serial and
 * recovery, shows a toast and returns to LoginActivity, closing other screens through
 * ActivityCollector.finishAll(). On failure it shows the server message in an alert whose button
 * is handled by UnbindErrorDismissListener.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserService;

class UnbindTask extends AsyncTask<String, Integer, ApiResult> {
	String serial;
    String recovery;
    String uid;
    String token;
    String code;
	final UnbindActivity activity;
	ProgressDialog progressDialog;
	
	UnbindTask(UnbindActivity activity) {
		this.activity = activity;
		// The dialog is built in the constructor, on the thread that creates the task, so
		// onPreExecute can show it at once.
		progressDialog = new ProgressDialog(this.activity);
	}
	
	@Override
	protected ApiResult doInBackground(String... params) {
        // Takes five positional parameters, supplied by UnbindConfirmListener in this order.
        serial = params[0];
        recovery = params[1];
        uid = params[2];
        token = params[3];
        code = params[4];
		return UserService.confirmUnbind(serial, recovery, uid, token, code);
	}

	@Override
    protected void onPostExecute(ApiResult result) {
		super.onPostExecute(result);
		// Re-enabling the button and dismissing the dialog come first, so both outcomes leave the
		// button usable and the progress dialog closed.
		this.activity.confirmButton.setEnabled(true);
		progressDialog.dismiss();
		if (result.isSuccess()) {
			SharedPreferences loginSharedPreferences = this.activity.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
			SharedPreferences.Editor loginDataEditor = loginSharedPreferences.edit();
			loginDataEditor.putString("uid", "");
			SharedPreferences boundSharedPreferences = this.activity.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
			SharedPreferences.Editor boundDataEditor = boundSharedPreferences.edit();
			boundDataEditor.putString("serial", "");
			boundDataEditor.putString("recovery", "");
			// commit() stores the cleared values synchronously, before the login screen is
			// started.
			loginDataEditor.commit();
			boundDataEditor.commit();
			// 跳转登录页面
			Toast.makeText(this.activity.getApplicationContext(), "账号解绑成功！", Toast.LENGTH_SHORT).show();
	        Intent intent = new Intent();
	        intent.setClass(this.activity.getApplicationContext(), LoginActivity.class);
	        this.activity.startActivity(intent);
	        ActivityCollector.finishAll();
		}
		else {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
	        builder.setTitle("提示：");
	        builder.setMessage(result.getMessage());
	        builder.setCancelable(true);
	        builder.setPositiveButton("确认", new UnbindErrorDismissListener(this));
	        builder.show();
		}
	}
	
	@Override
	protected void onPreExecute() {
	    progressDialog.setTitle("提示：");
		progressDialog.setMessage("请求中，请稍候……");
		// Non-cancellable, so the user cannot dismiss it while the request runs; onPostExecute
		// dismisses it in both outcomes.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
