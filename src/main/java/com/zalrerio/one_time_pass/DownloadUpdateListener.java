/*
 * Handles the update dialog's download button. It passes the server's APK address to
 * ApkDownloader, logs what downloadApk returns and shows a toast. It then moves on to the next
 * screen at once, without waiting for the download to finish.
 */
package com.zalrerio.one_time_pass;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.zalrerio.one_time_pass.model.ApkDownloader;

class DownloadUpdateListener implements
android.content.DialogInterface.OnClickListener {

private final String downloadUrl;
final CheckUpdateTask task;

DownloadUpdateListener(CheckUpdateTask task, String url)
{
	this.task=task;
	downloadUrl = url;
}

@Override
public void onClick(DialogInterface dialog, int which) {
 ApkDownloader downloader = new ApkDownloader(task.activity);
	Log.d("UpdateVersion", String.valueOf(downloader
             .downloadApk(downloadUrl, "升级星河令",
                     "下载完成后，点击安装")));
	Toast.makeText(task.activity.getApplicationContext(),
			"已开始下载，下载完成后会提示您安装。", Toast.LENGTH_LONG).show();
	// 进入下一页
    task.activity.routeToNextScreen();
}
	
}
