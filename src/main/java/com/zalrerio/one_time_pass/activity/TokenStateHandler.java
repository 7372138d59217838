/*
 * Applies login-state changes to ShowTokenActivity's views on the handler's thread, for messages
 * posted from timers, the socket client and AuthorizeTask. loginState becomes 0 after message 7, 2
 * after 8 (allowed), 3 after 9 (denied) and 4 after 10 (failed). The socket only forwards server
 * messages while loginState is 0 or 1. Messages 8, 9 and 10 each schedule an ExpireTokenTimerTask
 * 3000 ms later on a new rotateTimer.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrerio.one_time_pass.R;

import java.util.Timer;

import org.json.JSONObject;

class TokenStateHandler extends Handler {
	final ShowTokenActivity activity;

	TokenStateHandler(ShowTokenActivity activitySrc) {
		activity = activitySrc;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Seconds plus offset are taken modulo 40, then scaled into 4 up to 40. For example,
			// 1000.5 s gives 0.5, and 0.5 × 0.9 + 4 = 4.45; a remainder of 39.9 gives 39.91.
			float offsetTime = (float) ((System.currentTimeMillis() / 1000.0 + activity.timeOffset) % 40);
			float time = (float) (offsetTime * 0.9 + 4.0f);
			activity.progressBar.setProgress(time);

			break;
		case 2:
			activity.tokenText.setText(activity.lastToken);
			break;
		case 3:

			// msg.arg1 carries the seconds left to confirm.
			String remain = "\n请您在" + msg.arg1 + "秒内确认";
			String detail = activity.source + "从" + activity.location
					+ "申请登录" + remain;
			activity.detailText.setText(detail);
			break;
		case 5:
			activity.offlineHint.setText("没有登录请求");
			activity.updateViewForMode();
			break;
		case 6:
			// The server JSON arrives as msg.obj from TokenWebSocketClient.
			activity.handleServerMessage((JSONObject) msg.obj);
			break;
		case 7:
			activity.loginState = 0;
			activity.offlineHint.setText("没有登录请求");
			activity.detailText.setText("游戏已经下载了么");
			// Only mode 1 restores the green logo and the hint. The request title and both buttons
			// are hidden in any mode.
			if (1 == activity.mode) {
				activity.offlineHint.setVisibility(View.VISIBLE);
				activity.statusIcon.setImageResource(R.drawable.logo);
				activity.statusBackground
						.setBackgroundResource(R.drawable.oval_green);
			}

			activity.loginInfoTitle.setVisibility(View.INVISIBLE);
			activity.denyButton.setVisibility(View.INVISIBLE);
			activity.allowButton.setVisibility(View.INVISIBLE);

			break;
		case 8:
			activity.loginState = 2;
			activity.statusIcon.setImageResource(R.drawable.ic_authorize);
			activity.statusBackground
					.setBackgroundResource(R.drawable.oval_grey);
			activity.offlineHint.setText("已同意授权");
			activity.detailText.setText(null);
			activity.denyButton.setVisibility(View.INVISIBLE);
			activity.allowButton.setVisibility(View.INVISIBLE);
			activity.loginInfoTitle.setVisibility(View.INVISIBLE);
			activity.offlineHint.setVisibility(View.VISIBLE);

			activity.rotateTimer = new Timer();
			activity.rotateTimer.schedule(new ExpireTokenTimerTask(activity),
					3000);

			break;
		case 9:
			activity.loginState = 3;
			activity.statusIcon.setImageResource(R.drawable.ic_deny);
			activity.statusBackground
					.setBackgroundResource(R.drawable.oval_red);
			activity.offlineHint.setText("已拒绝授权");
			activity.detailText.setText(null);
			activity.denyButton.setVisibility(View.INVISIBLE);
			activity.allowButton.setVisibility(View.INVISIBLE);
			activity.loginInfoTitle.setVisibility(View.INVISIBLE);
			activity.offlineHint.setVisibility(View.VISIBLE);
			activity.rotateTimer = new Timer();
			activity.rotateTimer.schedule(new ExpireTokenTimerTask(activity),
					3000);
			break;
		case 10:
			activity.loginState = 4;
			activity.statusIcon.setImageResource(R.drawable.ic_timeout);
			activity.statusBackground
					.setBackgroundResource(R.drawable.oval_yellow);
			// The title text is cleared as well as hidden.
			activity.loginInfoTitle.setText(null);
			activity.offlineHint.setText("本次授权失败");
			// failureReason is set by AuthorizeTask just before it sends message 10.
			activity.detailText.setText(activity.failureReason);
			activity.denyButton.setVisibility(View.INVISIBLE);
			activity.allowButton.setVisibility(View.INVISIBLE);
			activity.loginInfoTitle.setVisibility(View.INVISIBLE);
			activity.offlineHint.setVisibility(View.VISIBLE);
			activity.rotateTimer = new Timer();
			activity.rotateTimer.schedule(new ExpireTokenTimerTask(activity),
					3000);
			break;
		}
		super.handleMessage(msg);
	}
}
