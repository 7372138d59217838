package com.zalrerio.one_time_pass.activity;

import android.view.View;

class GetCodeClickListener
    implements View.OnClickListener
{
    final BoundActivity activity;

    GetCodeClickListener(BoundActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // BoundSendCodeTask re-enables this only on failure; a successful send leaves it disabled
        // here.
        activity.resendButton.setEnabled(false);
        (new BoundSendCodeTask(activity)).execute(new String[0]);
    }
}
