/*
 * Calls UserService.requestUnbind for the given serial in the background and handles the outcome
 * on the UI thread. On success it starts a one-second countdown that keeps the resend button
 * disabled. On failure it re-enables the button and shows the server message.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserService;

import java.util.Timer;

class SendCodeTask extends AsyncTask<String, Integer, ApiResult> {
    String serial;
    final UnbindActivity activity;

    SendCodeTask(UnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ApiResult doInBackground(String... params) {
        // Expects exactly one parameter, the serial, as passed by SendCodeListener.
        this.serial = params[0];
        return UserService.requestUnbind(this.serial);
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        if (result.isSuccess()) {
            Toast.makeText(this.activity.getApplicationContext(), "已将验证码短信发送到您的手机", Toast.LENGTH_SHORT).show();
            // The count starts at 61 and the first tick runs at delay 0, lowering it to 60 before
            // posting. The button therefore first shows 60 and reaches 0 on the 61st tick, about
            // 60 seconds later.
            this.activity.countdownSeconds = 61;
            this.activity.countdownTimer = new Timer();
            // Any earlier countdown task is cancelled, so only the new one decrements
            // countdownSeconds.
            if (this.activity.countdownTask != null) {
                this.activity.countdownTask.cancel();
            }
            this.activity.countdownTask = new ResendCountdownTask(this.activity);
            this.activity.countdownTimer.schedule(this.activity.countdownTask, 0, 1000);
        }
        else {
            this.activity.resendButton.setEnabled(true);
            Toast.makeText(this.activity.getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
