/*
 * Drives the splash. When the logo animation starts, the logo image is set. When it ends, a
 * CheckUpdateTask starts, and its result decides when the app leaves the splash.
 */
package com.zalrerio.one_time_pass;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	SplashAnimationListener(MainActivity activity){
		this.activity = activity;
	}
        @Override
        public void onAnimationEnd(Animation animation) {
           new CheckUpdateTask(activity).execute();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // DO nothing
        }

        @Override
        public void onAnimationStart(Animation animation) {
            activity.logoView.setBackgroundResource(R.drawable.logo);
        }
    }
