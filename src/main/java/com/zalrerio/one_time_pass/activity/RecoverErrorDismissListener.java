package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

/**
 * Closes the recover-count failure dialog and starts nothing else.
 */
class RecoverErrorDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final RecoverCountTask owner;

    RecoverErrorDismissListener(RecoverCountTask param)
    {
        super();
        owner = param;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
