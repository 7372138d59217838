/*
 * Logs the user out on click. It overwrites uid in LoginData, and serial and password in
 * BoundData, with empty strings, then commits both editors. Finally it opens LoginActivity and
 * calls ActivityCollector.finishAll().
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class LogoutListener implements View.OnClickListener {
    final WarningActivity activity;

    LogoutListener(WarningActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
		// 注销
		SharedPreferences sharedPreferences = this.activity.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
		SharedPreferences.Editor dataEditor = sharedPreferences.edit();
		dataEditor.putString("uid", "");
		SharedPreferences boundSharedPreferences = this.activity.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
		SharedPreferences.Editor boundDataEditor = boundSharedPreferences.edit();
		boundDataEditor.putString("serial", "");
		boundDataEditor.putString("password", "");
		// commit() writes synchronously, so the cleared values are stored before the login screen
		// is started.
		dataEditor.commit();
		boundDataEditor.commit();
		// 跳转登录页面
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), LoginActivity.class);
        this.activity.startActivity(intent);
		ActivityCollector.finishAll();
	}

}
