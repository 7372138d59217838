/*
 * Swaps the background of the activity's timerText between the focused and unfocused input
 * drawables as focus is gained or lost. It restyles timerText regardless of which view v reported
 * the change.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

import com.zalrerio.one_time_pass.R;

class FocusBackgroundListener implements View.OnFocusChangeListener {

    final UnbindActivity activity;

    FocusBackgroundListener(UnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.timerText.setBackgroundResource(R.drawable.input_focused);
        }
        else {
            this.activity.timerText.setBackgroundResource(R.drawable.input_unfocued);
        }
    }

}
