/*
 * Checks the code entered on the bind screen and starts binding. A code whose length is not
 * exactly six characters only gets an alert. Otherwise the keyboard is hidden and submitButton is
 * disabled. Then either a replace-or-keep dialog is shown when isBind is 1, or BindTokenTask runs
 * at once with bind type "1".
 */
package com.zalrerio.one_time_pass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class VerifyClickListener
    implements View.OnClickListener
{
    final BoundActivity activity;

    VerifyClickListener(BoundActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if(activity.codeInput.getText().toString().length() != 6) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("验证码位数不正确");
            builder.setCancelable(true);
            builder.setPositiveButton("确认", new VerifyErrorDismissListener(this));
            builder.show();
            // Returning before submitButton is disabled keeps it usable for another try.
            return;
        }
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.phoneText.getWindowToken(), 0);
        activity.submitButton.setEnabled(false);
        if(activity.isBind == 1) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("已有激活的安全令服务，是否替换原安全令？");
            builder.setPositiveButton("确认替换", new ReplaceTokenConfirmListener(this));
            builder.setNegativeButton("使用以前的", new KeepOldTokenListener(this));
            AlertDialog dialog = builder.create();
            // With cancelling and outside touches blocked, one of the two buttons must be chosen,
            // and each starts a BindTokenTask that re-enables submitButton.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            (new BindTokenTask(activity)).execute(new String[] {
                activity.uid, activity.codeInput.getText().toString(), "1", activity.token
            });
        }
    }
}
