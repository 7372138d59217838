/*
 * Logs in again in the background with BoundActivity's stored username and password. On the main
 * thread it then either stores the returned token and uid and starts a one-second Timer countdown,
 * or re-enables the resend button and shows the server's message.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.User;
import com.zalrerio.one_time_pass.model.UserService;

import java.util.Timer;

class BoundSendCodeTask extends AsyncTask
{
    final BoundActivity activity;

    BoundSendCodeTask(BoundActivity activity)
    {
        this.activity = activity;
    }

    protected ApiResult doInBackground(Object[] p)
    {
        // A raw AsyncTask hands over Object[], and this cast works only when execute was given a
        // String[]; anything else throws ClassCastException.
        return requestCode((String[])p);
    }

    protected void onCodeResult(ApiResult result) {
        // AsyncTask's own onPostExecute does nothing, so this call has no effect on the outcome.
        super.onPostExecute(result);
        if(result.isSuccess()) {
            Toast.makeText(activity.getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
            User user = (User)result.getData();
            activity.token = user.getToken();
            activity.uid = user.getUserId();
            // 61 because the first tick fires with no delay and decrements before posting, so the
            // first value sent to the handler is 60.
            activity.secondsLeft = 61;
            // The field gets a new Timer before the old task is cancelled, and the new countdown
            // task runs on this Timer's thread.
            activity.timer = new Timer();
            // Cancelling the old task keeps a resend from leaving two tasks decrementing
            // secondsLeft.
            if (activity.countdownTask != null) {
                activity.countdownTask.cancel();
            }
            activity.countdownTask = new BoundCountdownTask(activity);
            activity.timer.schedule(activity.countdownTask, 0, 1000);
        } else {
            // Re-enabling the button lets the user ask again after a failed request.
            activity.resendButton.setEnabled(true);
            Toast.makeText(activity.getApplicationContext(), result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    protected void onPostExecute(Object result)
    {
        onCodeResult((ApiResult)result);
    }

    protected ApiResult requestCode(String... params)
    {
        // The parameters are ignored; the stored username and password are sent again, and the
        // result supplies the token and uid used for binding.
        return UserService.login(activity.username, activity.password, activity);
    }
}
