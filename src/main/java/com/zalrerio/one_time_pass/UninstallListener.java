/*
 * Dialog button handler that opens the system uninstall screen for a fixed package name, passed as
 * a package: URI in an ACTION_DELETE intent.
 */
package com.zalrerio.one_time_pass;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UninstallListener implements DialogInterface.OnClickListener {
	final  MainActivity activity;
	UninstallListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    Uri packageUri = Uri.fromParts("package", "com.zalrerio.one_time_pass_demo", null);
    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
    activity.startActivity(uninstallIntent);
	}

}
