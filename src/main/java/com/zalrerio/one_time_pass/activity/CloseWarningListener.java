/*
 * Finishes the UnbindWarningActivity passed to the constructor whenever the attached view is
 * clicked, closing that screen.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class CloseWarningListener implements View.OnClickListener {
    final UnbindWarningActivity activity;

    CloseWarningListener(UnbindWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
