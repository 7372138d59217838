/*
 * Fetches server time data through UserService.fetchServerTime on a background thread while a
 * progress dialog is shown, then applies the result on the UI thread. On success it copies status
 * and data from the returned UserCorrect onto DigipassActivity, saves them to the CorrectData
 * preferences and restarts DigipassActivity. On failure it shows the server message in a dialog
 * whose only button closes it. Any arguments given to execute are ignored.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserCorrect;
import com.zalrerio.one_time_pass.model.UserService;

class TimeSyncTask extends AsyncTask
{
    ProgressDialog progressDialog;
    final DigipassActivity activity;

    TimeSyncTask(DigipassActivity activity)
    {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
    }

    protected ApiResult doInBackground(Object[] p)
    {
        return requestTimeSync((String[])p);
    }

    protected void onTimeSyncResult(ApiResult result)
    {
        super.onPostExecute(result);
        if(result.isSuccess()) {
            activity.correctData = (UserCorrect)result.getData();
            activity.status = activity.correctData.getStatus();
            activity.lastValue = activity.correctData.getData();
            Log.d("status", String.valueOf(activity.status));
        	SharedPreferences.Editor editor = activity.getSharedPreferences("CorrectData", Activity.MODE_PRIVATE).edit();
        	editor.putInt("status", activity.status);
        	// data must parse as a decimal long, such as "-3" or "120"; otherwise Long.parseLong
        	// throws NumberFormatException and nothing is committed.
        	editor.putLong("data", Long.parseLong(activity.lastValue));
        	// commit writes synchronously, so both values are stored before the new
        	// DigipassActivity is started below.
        	editor.commit();
            progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "\u65F6\u95F4\u5DF2\u6821\u5BF9\u5B8C\u6210\uFF01", Toast.LENGTH_SHORT).show();
            activity.circleProgress = 0.0F;
            Intent intent = new Intent();
            intent.setClass(activity, DigipassActivity.class);
            activity.startActivity(intent);
            // Finishing the current instance keeps the old screen from staying behind the new one.
            activity.finish();
        } else {
            progressDialog.dismiss();
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示：");
            builder.setMessage(result.getMessage());
            builder.setCancelable(true);
            builder.setPositiveButton("确认", new TimeSyncDismissListener(this));
            builder.show();
        }
    }

    protected void onPostExecute(Object result)
    {
        onTimeSyncResult((ApiResult)result);
    }

    protected void onPreExecute()
    {
        progressDialog.setTitle("\u63D0\u793A\uFF1A");
        progressDialog.setMessage("\u6B63\u5728\u6821\u5BF9\u65F6\u95F4\uFF01\u8BF7\u7A0D\u5019\uFF01");
        // Cancelling this dialog only hides it; the request still runs and its result is still
        // handled.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected ApiResult requestTimeSync(String... params)
    {
        return UserService.fetchServerTime();
    }
}
