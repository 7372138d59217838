/*
 * Counts BoundActivity.secondsLeft down by one on each Timer tick and, after each step, sends the
 * activity's handler a Message whose what is 1, for the main thread to handle.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import java.util.TimerTask;

class BoundCountdownTask extends TimerTask
{
    final BoundActivity activity;

    BoundCountdownTask(BoundActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread; at zero it keeps firing but neither decrements nor posts.
     */
    public void run()
    {
        if(activity.secondsLeft > 0) {
            activity.secondsLeft--;
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
        }
    }
}
