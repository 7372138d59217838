/*
 * Opens the screen for the tapped menu row, or runs a time calibration in place for row 3. The
 * position cases must match the order of entries in menuItems, because MenuAdapter shows them by
 * position.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuActivity activity;

	MenuItemClickListener(MenuActivity activitySrc) {
		activity = activitySrc;
	}

	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// Positions outside 0 to 5 match no case and do nothing.
		switch (position) {
		case 0:
			Intent intentMenuSerial = new Intent();
			intentMenuSerial.setClass(activity, SerialActivity.class);
			activity.startActivity(intentMenuSerial);
			break;
		case 1:
			Intent intentUnbound = new Intent();
			intentUnbound.setClass(activity, UnbindWarningActivity.class);
			activity.startActivity(intentUnbound);
			break;
		case 2:
			Intent intentMenuLost = new Intent();
			intentMenuLost.setClass(activity, WarningActivity.class);
			activity.startActivity(intentMenuLost);
			break;
		case 3:
			(new CalibrateTimeTask(activity)).execute(new String[0]);

			break;
		case 4:
			Intent intentMenuInfo = new Intent();
			intentMenuInfo.setClass(activity, InfoActivity.class);
			activity.startActivity(intentMenuInfo);
			break;
		case 5:
			Intent intentMenuHelp = new Intent();
			intentMenuHelp.setClass(activity, HelpActivity.class);
			activity.startActivity(intentMenuHelp);
			break;
		}
	}
}
