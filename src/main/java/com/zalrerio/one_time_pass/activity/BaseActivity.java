/*
 * Registers each screen with ActivityCollector for as long as it lives, and reads the app's own
 * version name, version code and label from PackageManager.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Base of the app's screens: each one is collected while it lives, so ActivityCollector can close
 * them all. It sets no content view, so subclasses may still request window features.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added after super.onCreate and removed after super.onDestroy, so a screen is listed from
		// its creation until its destruction.
		ActivityCollector.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
	}

	public String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public String getAppName(Context context) {
		PackageManager pm = context.getPackageManager();
		return getPackageInfo(context).applicationInfo.loadLabel(pm).toString();
	}

	private PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// NameNotFoundException for the running package becomes an unchecked
			// IllegalStateException, so the three getters declare no checked exceptions.
			throw new IllegalStateException(e);
		}
	}
}
