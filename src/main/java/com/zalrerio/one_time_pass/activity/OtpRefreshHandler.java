/*
 * Drives the countdown display of the one-time password through a message loop shared with
 * OtpTickRunnable. Message 1 starts a window: it derives the counter from the clock, stores a
 * fresh otp and records when the window began. Message 2 updates the progress and text of the
 * circle view. After either case a new thread runs tickRunnable, which posts 2 while
 * circleProgress is below circleMax and otherwise resets timeSeconds and posts 1, so the two cases
 * keep alternating.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrerio.one_time_pass.view.HotpGenerator;

class OtpRefreshHandler extends Handler
{
    final DigipassActivity activity;
    OtpTickRunnable tickRunnable;

    OtpRefreshHandler(DigipassActivity activity)
    {
        this.activity = activity;
        tickRunnable = new OtpTickRunnable(activity);
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what) {
        default:
            break;
        case 1:
            activity.timeSlot = System.currentTimeMillis() / 1000L;
            // The counter is (seconds + correctOffset) / 40; for example 1000 + 0 gives 25, hex
            // 19, padded to 0000000000000019 for the generator.
            activity.lastUpdate = ((activity.timeSlot + activity.correctOffset) / 40);
            activity.counterHex = Long.toHexString(activity.lastUpdate).toUpperCase();
            while (activity.counterHex.length() < 16) {
                activity.counterHex = "0" + activity.counterHex;
            }
            activity.otp = HotpGenerator.generate(activity.serial, activity.counterHex, "8", "HmacSHA1");
            activity.circleProgress = 0.0F;
            msg.what = 2;
            // The window start is kept in tenths of a second, the unit circleProgress is measured
            // in.
            activity.windowStartTime = System.currentTimeMillis() / 100L;
            (new Thread(tickRunnable)).start();
            break;
        case 2:
            long nowTime = System.currentTimeMillis() / 100L;
            // Progress is the tenths elapsed since the window began plus timeSeconds; for example
            // start 100000, now 100025 and timeSeconds 0 give 25.
            activity.circleProgress = (nowTime - activity.windowStartTime) + activity.timeSeconds;
            activity.timeSlot = System.currentTimeMillis() / 1000L;
            activity.lastUpdate = (activity.timeSlot + activity.correctOffset) / 40L;
            activity.counterHex = Long.toHexString(activity.lastUpdate).toUpperCase();
            while (activity.counterHex.length() < 16) {
                activity.counterHex = "0" + activity.counterHex;
            }

            String refreshOtp = HotpGenerator.generate(activity.serial, activity.counterHex, "8", "HmacSHA1");
            // activity.otp is left unchanged here, so it keeps the value computed by the last
            // message 1.
            if(activity.otp.equals(refreshOtp))
                activity.circleView.setProgressAndText(activity.circleProgress, activity.otp);
            else
                activity.circleView.setProgressAndText(activity.circleProgress, refreshOtp);
            activity.nowSeconds = System.currentTimeMillis();
            activity.nowSeconds /= 1000L;
            (new Thread(tickRunnable)).start();
            break;
        }
    }
}
