/*
 * Handles the install button of the update dialog. It first checks that DynamicToken.apk in the
 * app's external Downloads folder carries the version name saved under update_version in the
 * Update preferences. It then checks that the archive is signed like the installed app before
 * handing it to the system installer. If either check fails, it shows a mismatch alert whose
 * button, through UpdateMismatchDismissListener, closes the dialog activity.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Arrays;

class InstallUpdateListener implements View.OnClickListener {
	final UpdateDialogActivity activity;
	
	InstallUpdateListener(UpdateDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// 调用系统接口安装
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // 版本是否一致
	    SharedPreferences sharedPreferences = this.activity.getSharedPreferences("Update", Context.MODE_PRIVATE);
	    // An absent key yields an empty string, which is compared below with the archive's
	    // versionName.
	    String prepareVer = sharedPreferences.getString("update_version", "");
		File downloads = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		// getExternalFilesDir returns null when shared storage is unavailable, and in that case
		// apkName is empty.
		File file = downloads == null ? null : new File(downloads, "DynamicToken.apk");
		String apkName = file == null ? "" : file.getAbsolutePath();
        PackageInfo info = this.activity.getPackageManager().getPackageArchiveInfo(apkName, PackageManager.GET_ACTIVITIES);
		// A missing or unreadable archive gives a null PackageInfo, which is treated as an empty
		// version string.
		String downVer = info != null ? info.versionName : "";
		if (downVer.equals(prepareVer)) {
			// When file is null, the signature check is skipped and nothing is installed, so the
			// activity just finishes.
			if (file == null || hasSameSignature(file.getAbsolutePath())) {
				if (file != null) {
					intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				}
				// Finishing closes the update dialog after the installer is launched, and the
				// return skips the mismatch alert.
				this.activity.finish();
				return;
			}
		}
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("版本不匹配，升级失败");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new UpdateMismatchDismissListener(this));
        builder.create().show();
	}

	/**
	 * Returns true only when the archive at archivePath declares this app's package name and its
	 * signature array equals the installed package's, element by element and in order. An
	 * unreadable archive, missing signatures or a package that is not installed all yield false.
	 */
	private boolean hasSameSignature(String archivePath) {
		PackageManager pm = this.activity.getPackageManager();
		String packageName = this.activity.getPackageName();
		PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !packageName.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
