/*
 * Opens HelpContentActivity over the help screen, passing the int extra "choose" set to 3. The
 * help screen is not finished, so Back returns to it.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class HelpItem3ClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpItem3ClickListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent();
    	 intent.setClass(activity, HelpContentActivity.class);
    	 intent.putExtra("choose", 3);
    	 activity.startActivity(intent);
	}
	
}
