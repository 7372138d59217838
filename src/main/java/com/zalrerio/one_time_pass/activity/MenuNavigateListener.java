/*
 * Opens MenuActivity on click without finishing DigipassActivity, which stays open beneath the
 * menu.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class MenuNavigateListener
    implements View.OnClickListener
{
    final DigipassActivity activity;

    MenuNavigateListener(DigipassActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MenuActivity.class);
        activity.startActivity(intent);
    }
}
