/*
 * Closes the UnbindActivity given at construction by calling finish() on it whenever the attached
 * view is clicked.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final UnbindActivity activity;

    CloseActivityListener(UnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
