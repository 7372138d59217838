/*
 * On message 4, builds an animation set on the handler's thread that combines a rotation with the
 * anim_scale resource.
 */
package com.zalrerio.one_time_pass.activity;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.zalrerio.one_time_pass.R;

class RotateAnimationHandler extends Handler {
	final ShowTokenActivity activity;

	RotateAnimationHandler(ShowTokenActivity activitySrc) {
		activity = activitySrc;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 4:
			AnimationSet set = new AnimationSet(true);
			// Rotates from 0 to 360 degrees about the view's centre (0.5 of its width and height),
			// at 1500 ms per turn, repeating without end at constant speed.
			RotateAnimation animation = new RotateAnimation(0f, 360f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(1500);
			animation.setRepeatCount(Animation.INFINITE);
			animation.setInterpolator(new LinearInterpolator());
			Animation animation_scale = AnimationUtils.loadAnimation(
					activity, R.anim.anim_scale);
			set.addAnimation(animation);
			set.addAnimation(animation_scale);
			break;
		}

		super.handleMessage(msg);
	}
}
