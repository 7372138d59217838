/*
 * Opens HelpContentActivity with the extra choose set to 1, leaving HelpActivity running so that
 * back returns to it.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class HelpContentNavigateListener
    implements View.OnClickListener
{
    final HelpActivity activity;

    HelpContentNavigateListener(HelpActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, HelpContentActivity.class);
        intent.putExtra("choose", 1);
        activity.startActivity(intent);
    }
}
