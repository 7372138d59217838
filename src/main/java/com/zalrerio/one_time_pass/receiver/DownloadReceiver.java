/*
 * Reacts to two download broadcasts. When a download completes it opens UpdateDialogActivity, and
 * when the download notification is clicked it opens the system list of downloads.
 */
package com.zalrerio.one_time_pass.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrerio.one_time_pass.activity.UpdateDialogActivity;

public class DownloadReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE"))
		{
			//下载完成
			Log.d("DownloadReceiver", "Download complete");
			
			Intent i = new Intent(context, UpdateDialogActivity.class);
			// A receiver's context is not an activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
		else if(intent.getAction().equals("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED"))
		{
			//打开下载列表
			Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
