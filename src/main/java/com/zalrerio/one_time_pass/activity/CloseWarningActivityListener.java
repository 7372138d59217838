/*
 * Calls finish() on the WarningActivity passed in whenever the attached view is clicked, closing
 * that screen.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class CloseWarningActivityListener implements View.OnClickListener {
    final WarningActivity activity;

    CloseWarningActivityListener(WarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
