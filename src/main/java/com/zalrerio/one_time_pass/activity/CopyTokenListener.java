/*
 * Copies the activity's current one-time token, lastToken, to the system clipboard on click and
 * confirms with a long toast.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyTokenListener implements View.OnClickListener {
	final ShowTokenActivity activity;
	
	CopyTokenListener(ShowTokenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 复制口令到剪贴板
		ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// lastToken is written by TokenRefreshTask, so this copies whatever value that task stored
		// last.
		cmb.setText(activity.lastToken);
		Toast.makeText(activity.getApplicationContext(), "已将口令复制到剪贴板", Toast.LENGTH_LONG).show();
	}

}
