/*
 * Runs the bind request off the UI thread and applies its result on the UI thread. onPreExecute
 * shows a progress dialog, doInBackground hands the four string arguments to
 * UserService.createBinding, and onPostExecute passes the ApiResult to onBindResult. On success
 * the returned serial and password are saved to the BoundData preferences and the app moves to
 * SerialActivity. On failure the server message is shown in a toast.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserBound;
import com.zalrerio.one_time_pass.model.UserService;

class BindTokenTask extends AsyncTask
{
    String bindType;
    String userId;
    String code;
    String token;
    final BoundActivity activity;
    ProgressDialog progressDialog;

    BindTokenTask(BoundActivity activity)
    {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    protected ApiResult doInBackground(Object[] p)
    {
        // The cast holds because every caller passes a new String[], which arrives here as that
        // same array object.
        return requestBind((String[])p);
    }

    protected void onBindResult(ApiResult result) {
        super.onPostExecute(result);
        // This runs before the branch, so the button that VerifyClickListener disabled comes back
        // whether binding succeeded or failed.
        activity.submitButton.setEnabled(true);
        progressDialog.dismiss();
        if(result.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), "安全令已绑定", Toast.LENGTH_SHORT).show();
            activity.userBound = (UserBound)result.getData();
            String serial = activity.userBound.getSerial();
            String password = activity.userBound.getPassword();
        	// The password is stored under the key recovery, and commit writes synchronously, so
        	// both keys are saved before SerialActivity starts.
        	SharedPreferences.Editor editor = activity.getSharedPreferences("BoundData", Activity.MODE_PRIVATE).edit();
        	editor.putString("serial", serial);
        	editor.putString("recovery", password);
        	editor.commit();
            Intent intent = new Intent();
            intent.setClass(activity, SerialActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    protected void onPostExecute(Object result)
    {
        onBindResult((ApiResult)result);
    }

    protected void onPreExecute()
    {
        progressDialog.setTitle("\u63D0\u793A\uFF1A");
        progressDialog.setMessage("\u7ED1\u5B9A\u4E2D\uFF0C\u8BF7\u7A0D\u5019\uFF0C\u4F1A\u81EA\u52A8\u8DF3\u8F6C");
        // The user cannot dismiss this dialog; only onBindResult closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Arguments must come in the order userId, code, bindType, token, as all three callers build
     * them.
     */
    protected ApiResult requestBind(String... params) {
        userId = params[0];
        code = params[1];
        bindType = params[2];
        token = params[3];
        return UserService.createBinding(userId, code, bindType, activity, token);
    }
}
