/*
 * Copies the activity's current otp string to the system clipboard and shows a long toast on each
 * click.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyOtpClickListener
    implements View.OnClickListener
{
    final DigipassActivity activity;

    CopyOtpClickListener(DigipassActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // otp only changes on OtpRefreshHandler's message 1, so this copies the value computed at
        // the start of the current window.
        clipboard.setText(activity.otp);
        Toast.makeText(activity.getApplicationContext(), "\u5DF2\u590D\u5236\u5230\u526A\u8D34\u677F", Toast.LENGTH_LONG).show();
    }
}
