/*
 * Requests a new unbind verification code. It disables the resend button to block repeat taps and
 * reads the bound serial from BoundData, which is empty if the key is absent. It then passes the
 * serial to SendCodeTask, which re-enables the button on failure or starts the countdown on
 * success.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SendCodeListener implements View.OnClickListener {
    final UnbindActivity activity;

    SendCodeListener(UnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resendButton.setEnabled(false);
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
        String serial = sharedPreferences.getString("serial", "");
        new SendCodeTask(this.activity).execute(serial);
    }
}
