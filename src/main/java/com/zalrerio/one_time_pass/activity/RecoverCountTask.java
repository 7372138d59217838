/*
 * Fetches a recovery count for an account and serial on a background thread and reacts to it on
 * the UI thread. execute must receive a String[] holding the account and then the serial, which
 * requestRecoverCount passes to UserService.recoverAccount. A count of "0" opens a dialog whose
 * buttons either just close it or go to LoginINActivity. A failure shows the server message in a
 * dialog whose only button closes it.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.zalrerio.one_time_pass.httpUtil.ApiResult;
import com.zalrerio.one_time_pass.model.UserRecover;
import com.zalrerio.one_time_pass.model.UserService;

class RecoverCountTask extends AsyncTask
{
    String account;
    String serial;
    final DigipassActivity activity;

    RecoverCountTask(DigipassActivity activity)
    {
        this.activity = activity;
    }

    protected ApiResult doInBackground(Object[] p)
    {
        return requestRecoverCount((String[])p);
    }

    protected void onRecoverCountResult(ApiResult result) {
        super.onPostExecute(result);
        if(result.isSuccess()) {
            activity.recoverData = (UserRecover)result.getData();
            String count = activity.recoverData.getCount();
            Log.d("getCountFDigipass", count);
            // Only the exact string "0" triggers the dialog; any other count, such as "2", leaves
            // the screen unchanged, though recoverData is still stored.
            if(count.equals("0")) {
            	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示：");
                builder.setMessage("目前您没有账号和此安全令绑定，如需获得更好的账号安全性，建议您将游戏账号绑定安全令。");
                builder.setCancelable(true);
                builder.setNegativeButton("确认", new RecoverNoBindDismissListener(this));
                builder.setPositiveButton("返回绑定", new RecoverBindNavigateListener(this));
                builder.show();
            }
        } else {
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示：");
            builder.setMessage(result.getMessage());
            builder.setCancelable(true);
            builder.setPositiveButton("确认", new RecoverErrorDismissListener(this));
            builder.show();
        }
    }

    protected void onPostExecute(Object result)
    {
        onRecoverCountResult((ApiResult)result);
    }

    protected ApiResult requestRecoverCount(String... params)
    {
        account = params[0];
        serial = params[1];
        return UserService.recoverAccount(account, serial);
    }
}
