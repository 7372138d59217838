/*
 * Closes the zero-count dialog of RecoverCountTask, leaving the user on DigipassActivity, when its
 * negative button is pressed.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class RecoverNoBindDismissListener
    implements DialogInterface.OnClickListener
{
    final RecoverCountTask owner;

    RecoverNoBindDismissListener(RecoverCountTask owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
