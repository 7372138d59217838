/*
 * Sends a login decision to the server off the UI thread and turns the reply into a
 * TokenStateHandler message. onPreExecute disables the deny, allow and mode-switch buttons.
 * doInBackground stops the activity's loginTimer and calls UserService.notifyLogin. onPostExecute
 * re-enables the buttons, clears authorizing and posts message 8, 9 or 10.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.AsyncTask;
import android.os.Message;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserService;
import com.zalrerio.one_time_pass.model.UserWebSocket_Result;

/**
 * Params are serial, rnd, action, token and source in that order. source is also written back
 * to the activity.
 */
class AuthorizeTask extends AsyncTask {

	String serial;
	String rnd;
	String action;
	String token;
	final ShowTokenActivity activity;

	AuthorizeTask(ShowTokenActivity authorizeActivity) {
		activity = authorizeActivity;
	}

	protected ApiResult authorize(String... params) {
		serial = params[0];

		rnd = params[1];
		action = params[2];
		token = params[3];
		activity.source = params[4];

		// Cancels and drops the activity's login timer before the network call starts.
		if (activity.loginTimer != null) {
			activity.loginTimer.cancel();
			activity.loginTimer = null;
		}

		return UserService.notifyLogin(serial, rnd, action, token,
				activity.source);
	}

	protected void handleAuthorizeResult(ApiResult result_data) {
		super.onPostExecute(result_data);
		activity.denyButton.setEnabled(true);
		activity.allowButton.setEnabled(true);
		activity.modeSwitchButton.setEnabled(true);

		// Status 1 with action "1" sends 8 and with action "2" sends 9. Status 401 sends 10 with
		// the server's message as the reason. Any other status sends nothing and only re-enables
		// the buttons.
		if (result_data.isSuccess()) {
			activity.authorizing = false;

			activity.loginResult = (UserWebSocket_Result) result_data.getData();
			int status = activity.loginResult.getStatus();

			if (status == 1 && action.equals("1")) {
				Message message = new Message();
				message.what = 8;
				activity.tokenStateHandler.sendMessage(message);
			} else if (status == 1 && action.equals("2")) {
				Message message = new Message();
				message.what = 9;
				activity.tokenStateHandler.sendMessage(message);
			} else if (status == 401) {
				Message message = new Message();
				message.what = 10;
				String error = activity.loginResult.getMessage();
				activity.failureReason = "抱歉，本次授权失败！原因：" + error;
				activity.tokenStateHandler.sendMessage(message);
			}
		} else {
			// A failed call is also reported as message 10, with the result's own message as the
			// reason.
			activity.authorizing = false;

			Message message = new Message();
			message.what = 10;
			activity.failureReason = "抱歉，本次授权失败！原因："
					+ result_data.getMessage();
			activity.tokenStateHandler.sendMessage(message);

		}
	}

	protected Object doInBackground(Object... arg0) {
		// The raw execute receives the caller's String[] itself as its varargs array, so this cast
		// succeeds.
		return authorize((String[]) arg0);
	}

	protected void onPostExecute(Object arg0) {
		handleAuthorizeResult((ApiResult) arg0);
	}

	protected void onPreExecute() {
		activity.denyButton.setEnabled(false);
		activity.allowButton.setEnabled(false);
		activity.modeSwitchButton.setEnabled(false);
	}
}
