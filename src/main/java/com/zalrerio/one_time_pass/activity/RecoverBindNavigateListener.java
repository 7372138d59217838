/*
 * Handles the positive button of RecoverCountTask's zero-count dialog: it dismisses the dialog,
 * starts LoginINActivity and finishes DigipassActivity so that it is not left underneath.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.DialogInterface;
import android.content.Intent;

class RecoverBindNavigateListener
    implements DialogInterface.OnClickListener
{
    final RecoverCountTask owner;

    RecoverBindNavigateListener(RecoverCountTask owner)
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(owner.activity.getApplicationContext(), LoginINActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
