/*
 * Calls UserService.recoverAccount with a uid and serial in the background. When the call fails
 * with a non-negative status code, it wipes uid, serial and recovery from local preferences, shows
 * a toast and returns to LoginActivity through ActivityCollector.finishAll(). Success, or a
 * failure with a negative status code, leaves everything as it is.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserService;

class SessionExpiredTask extends AsyncTask<String, Integer, ApiResult> {
	String uid;
	String serial;
	final ShowTokenActivity activity;
	
	SessionExpiredTask(ShowTokenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected ApiResult doInBackground(String... params) {
		// Parameters are positional: uid first, then serial.
		uid = params[0];
		serial = params[1];
		return UserService.recoverAccount(uid, serial);
	}

	@Override
	protected void onPostExecute(ApiResult result) {
		super.onPostExecute(result);
		// A negative status code fails this test even when isSuccess() is false, so such failures
		// keep the local data and the current screen.
		if (!result.isSuccess() && result.getStatusCode() >= 0) {
			// 清空本地数据
			SharedPreferences loginSharedPreferences = this.activity.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
			SharedPreferences.Editor loginDataEditor = loginSharedPreferences.edit();
			loginDataEditor.putString("uid", "");
			SharedPreferences boundSharedPreferences = this.activity.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
			SharedPreferences.Editor boundDataEditor = boundSharedPreferences.edit();
			boundDataEditor.putString("serial", "");
			boundDataEditor.putString("recovery", "");
			// Both editors commit synchronously, so the cleared values are on disk before the
			// login screen opens.
			loginDataEditor.commit();
			boundDataEditor.commit();
	        Toast.makeText(this.activity.getApplicationContext(), "安全令已失效", Toast.LENGTH_SHORT).show();
			// 跳转登录页面
			Intent intent = new Intent();
	        intent.setClass(this.activity.getApplicationContext(), LoginActivity.class);
	        this.activity.startActivity(intent);
	        ActivityCollector.finishAll();
		}
	}
}
