/*
 * Starts the APK download when the user accepts the update dialog. It builds an ApkDownloader on
 * the task's activity, passes the url from the server with a title and description, logs the
 * returned long, and shows a toast saying the download has begun.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.zalrerio.one_time_pass.model.ApkDownloader;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
	final CheckUpdateTask task;
	private final String url;

	UpdateDownloadClickListener(CheckUpdateTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ApkDownloader downloadService = new ApkDownloader(task.activity);
		long result = downloadService
				.downloadApk(url, "升级安全令",
						"下载完成后，点击安装");
		Log.d("UpdateVersion", String.valueOf(result));
		Toast.makeText(task.activity.getApplicationContext(),
				"已开始下载，下载完成后会提示您安装。", Toast.LENGTH_LONG)
				.show();
	}
}
