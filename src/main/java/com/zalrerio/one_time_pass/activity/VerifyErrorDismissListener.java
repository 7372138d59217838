/*
 * Closes the alert about a code of the wrong length, leaving submitButton enabled so the user can
 * edit and retry.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class VerifyErrorDismissListener
    implements DialogInterface.OnClickListener
{
    final VerifyClickListener owner;

    VerifyErrorDismissListener(VerifyClickListener owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
