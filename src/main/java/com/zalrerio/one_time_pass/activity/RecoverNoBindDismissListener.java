package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class RecoverNoBindDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    final RecoverCountTask owner;

    RecoverNoBindDismissListener(RecoverCountTask param)
    {
        super();
        owner = param;
    }

    /**
     * Declining to bind just closes the dialog and stays on the current screen.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
