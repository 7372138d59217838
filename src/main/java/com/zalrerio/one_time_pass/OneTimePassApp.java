/*
 * Application subclass that, at process start, initialises the analytics SDK for a phone device
 * and selects its normal scenario type.
 */
package com.zalrerio.one_time_pass;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class OneTimePassApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
	}

}
