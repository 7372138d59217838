/*
 * Timer job that keeps ShowTokenActivity's one-time token current. On selected ticks it computes
 * the corrected time. It regenerates the token when there is no token yet, when a new 40-second
 * period has begun, or when more than 5 seconds have passed since the last one. The new token
 * comes from HotpGenerator, using deviceKey and the period number, and message 2 is posted after
 * it. Every run posts message 1.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Message;

import com.zalrerio.one_time_pass.view.HotpGenerator;

import java.util.TimerTask;

class TokenRefreshTask extends TimerTask {
	
	final ShowTokenActivity activity;
	/**
	 * Cycles 1, 2, …, 10, 0, 1, …. Both 10 and 0 pass the %10 test, so two back-to-back runs in
	 * every eleven perform the time check.
	 */
	private int tickCount = 0;
	
	TokenRefreshTask(ShowTokenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		tickCount = tickCount < 10 ? tickCount + 1 : 0;
		if (tickCount % 10 == 0 || this.activity.lastToken == null) {
	    	long currentTime = System.currentTimeMillis() / 1000;
	    	long correctTime = currentTime + this.activity.timeOffset;
			long remainder = correctTime % 40L;
			
			// 无口令、到达新周期或距上次生成超过5秒时重新生成
			if (0L == (this.activity.lastToken == null ? 0L : remainder) || correctTime - this.activity.lastTokenTime > 5L) {
				// The refreshed offset takes effect from the next run; this run keeps the
				// correctTime computed with the previous offset.
				this.activity.timeOffset = activity.getCorrectTime();
				// The period number is given in hex. For example, correctTime 1000 gives 1000/40 =
				// 25, so the challenge is "19".
				String challenge = Long.toHexString(correctTime / 40L);
				this.activity.lastToken = HotpGenerator.generate(this.activity.deviceKey, challenge, "8", "HmacSHA1");
				this.activity.lastTokenTime = correctTime;
				Message message = new Message();
				message.what = 2;
				this.activity.tokenStateHandler.sendMessage(message);
			}
		}
		Message message = new Message();
		message.what = 1;
		this.activity.tokenStateHandler.sendMessage(message);
	}

}
