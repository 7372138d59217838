/*
 * Closes the help screen by finishing HelpActivity when the attached view is clicked.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

class HelpCloseClickListener
    implements View.OnClickListener
{
    final HelpActivity activity;

    HelpCloseClickListener(HelpActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
