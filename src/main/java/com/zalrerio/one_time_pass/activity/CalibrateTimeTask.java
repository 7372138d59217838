/*
 * Fetches the server's time offset in the background and saves it to the "CorrectData"
 * preferences. onPreExecute disables the menu list and shows a cancelable progress dialog.
 * onPostExecute re-enables the list and dismisses the dialog. It then either stores status and
 * offset and shows a toast, or shows an alert with the error message.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserCorrect;
import com.zalrerio.one_time_pass.model.UserService;

class CalibrateTimeTask extends AsyncTask {
	ProgressDialog progressDialog;
	final MenuActivity activity;

	CalibrateTimeTask(MenuActivity activitySrc) {
		activity = activitySrc;
		progressDialog = new ProgressDialog(activitySrc);
	}

	protected ApiResult fetchServerTime(String... params) {
		return UserService.fetchServerTime();
	}

	protected void applyTimeResult(ApiResult result_data) {
		super.onPostExecute(result_data);

		activity.menuList.setEnabled(true);

		if (result_data.isSuccess()) {
			activity.userCorrect = (UserCorrect) result_data.getData();
			int status = activity.userCorrect.getStatus();
			// The data string is parsed as a decimal long, so "-3" stores an offset of -3 under
			// "data".
			long timeOffset = Long.parseLong(activity.userCorrect.getData());
			Log.d("ShowTokenActivity", "timeOffset" + timeOffset);

			SharedPreferences sp = activity.getSharedPreferences("CorrectData",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("status", status);
			editor.putLong("data", timeOffset);
			// commit writes synchronously, so the values are stored before the toast appears.
			editor.commit();
			progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), "时间已校对完成！",
					Toast.LENGTH_SHORT).show();
		} else {
			progressDialog.dismiss();
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
					activity);
			alertBuilder.setTitle("提示：");
			alertBuilder.setMessage(result_data.getMessage());
			alertBuilder.setCancelable(true);
			// The confirm button only dismisses the alert.
			alertBuilder.setPositiveButton("确认", new DismissDialogListener(
					this));

			alertBuilder.show();
		}
	}

	protected Object doInBackground(Object... arg0) {
		// fetchServerTime ignores the params, so MenuItemClickListener passes an empty String
		// array.
		return fetchServerTime((String[]) arg0);
	}

	protected void onPostExecute(Object arg0) {
		applyTimeResult((ApiResult) arg0);
	}

	protected void onPreExecute() {
		activity.menuList.setEnabled(false);
		progressDialog.setTitle("提示：");
		progressDialog.setMessage("正在校对时间，请稍候！");
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
