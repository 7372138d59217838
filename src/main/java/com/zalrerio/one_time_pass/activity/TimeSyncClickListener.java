/*
 * Starts a new TimeSyncTask when the btnCorrect view is clicked and ignores clicks from any other
 * view id.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

import com.zalrerio.one_time_pass.R;

class TimeSyncClickListener
    implements View.OnClickListener
{
    final DigipassActivity activity;

    TimeSyncClickListener(DigipassActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        switch(v.getId()) {
            case R.id.btnCorrect:
            // A fresh task is needed for each click because an AsyncTask instance can be executed
            // only once.
            new TimeSyncTask(activity).execute(new String[0]);
            break;
            default :
                break;
        }
    }
}
