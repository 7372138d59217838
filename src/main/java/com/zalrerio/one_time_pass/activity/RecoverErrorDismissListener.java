/*
 * Closes the failure dialog shown by RecoverCountTask and does nothing else when its button is
 * pressed.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class RecoverErrorDismissListener
    implements DialogInterface.OnClickListener
{
    final RecoverCountTask owner;

    RecoverErrorDismissListener(RecoverCountTask owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
