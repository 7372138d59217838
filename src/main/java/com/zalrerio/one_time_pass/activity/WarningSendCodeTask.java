/*
 * Requests an unbind verification code for the serial in the background, showing a non-cancellable
 * progress dialog meanwhile. On success it reads the UnbindRequest in the result and opens
 * UnbindActivity with its uid, token, phone and uname as extras, then finishes the warning screen.
 * On failure it shows the server message in a long toast. Unlike SendCodeTask, it starts no resend
 * countdown.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UnbindRequest;
import com.zalrerio.one_time_pass.model.UserService;

class WarningSendCodeTask extends AsyncTask<String, Integer, ApiResult> {
    String serial;
    final UnbindWarningActivity activity;
	ProgressDialog progressDialog;

    WarningSendCodeTask(UnbindWarningActivity activity) {
        this.activity = activity;
		// The dialog is created on the calling thread, so onPreExecute can show it before the
		// request starts.
		progressDialog = new ProgressDialog(this.activity);
    }

    @Override
    protected ApiResult doInBackground(String... params) {
        this.serial = params[0];
        return UserService.requestUnbind(this.serial);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
		// The button is re-enabled and the dialog dismissed in both outcomes.
		this.activity.sendCodeButton.setEnabled(true);
		progressDialog.dismiss();
        if (result.isSuccess()) {
            Toast.makeText(this.activity.getApplicationContext(), "已将验证码短信发送到您的手机", Toast.LENGTH_SHORT).show();
            // On success, getData() must hold an UnbindRequest, or this cast fails.
            this.activity.unbindRequest = (UnbindRequest)result.getData();
            String phone = this.activity.unbindRequest.getPhone();
            String uname = this.activity.unbindRequest.getUname();
			Intent intent = new Intent();
			intent.setClass(this.activity, UnbindActivity.class);
			intent.putExtra("uid", this.activity.unbindRequest.getUid());
			intent.putExtra("token", this.activity.unbindRequest.getToken());
			intent.putExtra("phone", phone);
			intent.putExtra("uname", uname);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        else {
            Toast.makeText(this.activity.getApplicationContext(), result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
	
	@Override
	protected void onPreExecute() {
	    progressDialog.setTitle("提示：");
		progressDialog.setMessage("请求中，请稍候……");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
