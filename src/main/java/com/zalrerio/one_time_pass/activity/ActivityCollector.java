/*
 * Tracks every BaseActivity from its onCreate to its onDestroy in one static list, so that
 * finishAll can finish each screen that is still open.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live screens, so that leaving the app or losing the binding closes all of them.
 */
public class ActivityCollector {

	private static final List<Activity> activities = new ArrayList<Activity>();

	static void addActivity(Activity activity) {
		activities.add(activity);
	}

	static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		// Iterates over a copy, so removals during the loop cannot throw
		// ConcurrentModificationException; screens that are already finishing are skipped.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
