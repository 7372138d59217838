/*
 * Closes the failure dialog of TimeSyncTask when its only button is pressed, without retrying the
 * request.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class TimeSyncDismissListener
    implements DialogInterface.OnClickListener
{
    final TimeSyncTask owner;

    TimeSyncDismissListener(TimeSyncTask owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
