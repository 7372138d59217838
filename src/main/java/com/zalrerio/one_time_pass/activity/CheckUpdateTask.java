/*
 * Checks the server for a newer app build in the background and, when one exists, shows a dialog
 * the user cannot cancel that offers the download. onPreExecute runs first on the UI thread: it
 * disables the activity's supportButton and reads the installed version into fields.
 * doInBackground sends those values through UserService.checkUpdate. onPostExecute re-enables the
 * button and compares builds. An AsyncTask instance runs only once, so callers create a new task
 * for each check.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.CheckUpdate;
import com.zalrerio.one_time_pass.model.UserService;

class CheckUpdateTask extends AsyncTask {
	final InfoActivity activity;

	/**
	 * Filled in by onPreExecute. If reading the package info throws, they stay as the empty string
	 * and 0, so any server build above 0 counts as newer.
	 */
	private String versionName = "";
	private int currentBuild = 0;

	CheckUpdateTask(InfoActivity activity) {
		this.activity = activity;
	}

	protected ApiResult requestCheck(String... strings) {
		return UserService.checkUpdate(versionName, currentBuild);
	}

	protected void handleResult(ApiResult result) {
		super.onPostExecute(result);
		activity.supportButton.setEnabled(true);

		if (result.isSuccess()) {
			CheckUpdate checkUpdate = (CheckUpdate) result.getData();
			final int build = checkUpdate.getBuild();
			final int enforce = checkUpdate.getEnforce();
			final String version = checkUpdate.getVersion();
			final String comment = checkUpdate.getComment();
			final String url = checkUpdate.getUrl();

			// Only a strictly higher build counts as an update. With installed build 12, a server
			// build of 12 shows the up-to-date toast and 13 opens the dialog.
			if (build <= currentBuild) {
				Toast.makeText(activity.getApplicationContext(),
						"当前已是最新版本", Toast.LENGTH_LONG).show();
			} else {
				// The offered version name is saved to the private "Update" preferences under
				// update_version before the dialog appears, whether or not the user accepts.
				SharedPreferences.Editor editor = activity
						.getSharedPreferences(
								"Update",
								activity.MODE_PRIVATE).edit();
				editor.putString("update_version", version);
				editor.commit();

				AlertDialog.Builder ad = new AlertDialog.Builder(
						activity);
				View dv = LayoutInflater.from(activity).inflate(
						R.layout.scrollview_alertdialog, null);
				ad.setView(dv);

				TextView tv1 = (TextView) dv
						.findViewById(R.id.update_dialog_text);
				tv1.setText(comment);
				ad.setTitle("是否更新到" + version + "版本?");
				ad.setPositiveButton("立即更新", new UpdateDownloadClickListener(this, url));
				// An enforce value of 0 adds a decline button. Any other value leaves only the
				// download button, and because cancelling is disabled below, the dialog can then
				// only be closed by starting the download.
				if (enforce == 0) {
					ad.setNegativeButton("暂不更新", new UpdateLaterClickListener(this));
				}

				AlertDialog alert = ad.create();
				alert.setCancelable(false);
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "检查更新失败，请稍后再试。",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		// The cast holds only because callers pass a String[] as the whole varargs array.
		return requestCheck((String[]) objects);
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((ApiResult) o);
	}

	@Override
	protected void onPreExecute() {
		activity.supportButton.setEnabled(false);

		// A failure here is only logged, so the request still runs with the default version
		// values.
		try {
			versionName = activity.getVersionName(activity);
			currentBuild = activity.getVersionCode(activity);
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
	}

}
