/*
 * Handles the keep-existing button of VerifyClickListener's dialog by starting BindTokenTask with
 * the same uid, entered code and token, but with bind type "0".
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class KeepOldTokenListener
    implements DialogInterface.OnClickListener
{
    final VerifyClickListener owner;

    KeepOldTokenListener(VerifyClickListener owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        (new BindTokenTask(owner.activity)).execute(new String[] {
            owner.activity.uid, owner.activity.codeInput.getText().toString(), "0", owner.activity.token
        });
    }
}
