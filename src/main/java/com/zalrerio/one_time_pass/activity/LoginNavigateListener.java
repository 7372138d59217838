/*
 * Starts LoginActivity and finishes BoundActivity, so pressing back from the login screen does not
 * return to binding.
 */
package com.zalrerio.one_time_pass.activity;

import android.content.Intent;
import android.view.View;

class LoginNavigateListener
    implements View.OnClickListener
{
    final BoundActivity activity;

    LoginNavigateListener(BoundActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
