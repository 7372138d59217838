/*
 * Opens MenuActivity on click, starting it from the token screen without finishing
 * ShowTokenActivity.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class OpenMenuListener implements View.OnClickListener {
	final ShowTokenActivity activity;
	
	OpenMenuListener(ShowTokenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(activity, MenuActivity.class);
        activity.startActivity(intent);
	}
}
