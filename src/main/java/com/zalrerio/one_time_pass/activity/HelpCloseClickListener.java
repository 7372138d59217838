package com.zalrerio.one_time_pass.activity;

import android.view.View;

class HelpCloseClickListener
    implements android.view.View.OnClickListener
{
    final HelpActivity activity;

    HelpCloseClickListener(HelpActivity param)
    {
        super();
        activity = param;
    }

    public void onClick(View v)
    {
        // Closes help and returns to the screen that started it.
        activity.finish();
    }
}
