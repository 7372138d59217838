package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's agent; it records and sends nothing.
 */
public class MobclickAgent {

	public enum EScenarioType {
		E_UM_NORMAL
	}

	public static void setScenarioType(Context context, EScenarioType type) {
	}
}
