package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import java.util.TimerTask;

class BoundCountdownTask extends TimerTask
{
    final BoundActivity activity;

    BoundCountdownTask(BoundActivity param)
    {
        super();
        activity = param;
    }

    /**
     * Runs on the Timer thread; at zero it keeps firing but neither decrements nor posts.
     */
    public void run()
    {
        if(activity.secondsLeft > 0) {
            activity.secondsLeft--;
            android.os.Message message = new android.os.Message();
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }
}
