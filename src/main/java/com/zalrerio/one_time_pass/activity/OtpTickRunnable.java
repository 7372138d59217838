package com.zalrerio.one_time_pass.activity;

import android.os.Message;

class OtpTickRunnable
    implements Runnable
{
    final DigipassActivity activity;

    OtpTickRunnable(DigipassActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on a fresh thread for each message; below circleMax it requests a redraw, otherwise it
     * resets timeSeconds and starts a new window.
     */
    public void run()
    {
        Message message = new Message();
        if(activity.circleProgress < activity.circleMax) {
            message.what = 2;
            activity.handler.sendMessage(message);
        } else {
            message.what = 1;
            activity.timeSeconds = 0L;
            try {
                Thread.sleep(100L);
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.sendMessage(message);
        }
    }
}
