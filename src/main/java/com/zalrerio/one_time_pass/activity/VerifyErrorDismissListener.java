package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

/**
 * Dismisses the wrong-length alert so the user can correct the code and submit again.
 */
class VerifyErrorDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final VerifyClickListener owner;

    VerifyErrorDismissListener(VerifyClickListener param)
    {
        super();
        owner = param;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
