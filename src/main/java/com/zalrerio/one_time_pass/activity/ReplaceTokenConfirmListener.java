/*
 * Handles the replace button of VerifyClickListener's dialog by starting BindTokenTask with uid,
 * entered code, token and bind type "1", the same type used when nothing was bound.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;

class ReplaceTokenConfirmListener
    implements DialogInterface.OnClickListener
{
    final VerifyClickListener owner;

    ReplaceTokenConfirmListener(VerifyClickListener owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        (new BindTokenTask(owner.activity)).execute(new String[] {
            owner.activity.uid, owner.activity.codeInput.getText().toString(), "1", owner.activity.token
        });
    }
}
