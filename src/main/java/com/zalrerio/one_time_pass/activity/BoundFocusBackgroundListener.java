/*
 * Holds the BoundActivity whose hintText it recolours and can be attached to any view; only the
 * focus flag matters, giving cyan on gain and gray_text on loss.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;

import com.zalrerio.one_time_pass.R;

class BoundFocusBackgroundListener
    implements View.OnFocusChangeListener
{
    final BoundActivity activity;

    BoundFocusBackgroundListener(BoundActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Swaps hintText between two background resources as the watched view gains or loses focus.
     */
    public void onFocusChange(View view, boolean hasFocus)
    {
        if(hasFocus)
            activity.hintText.setBackgroundResource(R.color.cyan);
        else
            activity.hintText.setBackgroundResource(R.color.gray_text);
    }
}
