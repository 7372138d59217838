/*
 * Starts the unbind request from the warning screen. It disables the send-code button against
 * repeat taps and reads the serial stored in BoundData, which defaults to empty. It then hands the
 * serial to WarningSendCodeTask, which re-enables the button when done.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class WarningSendCodeListener implements View.OnClickListener {
    final UnbindWarningActivity activity;

    WarningSendCodeListener(UnbindWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sendCodeButton.setEnabled(false);
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
        String serial = sharedPreferences.getString("serial", "");
        new WarningSendCodeTask(this.activity).execute(serial);
    }
}
