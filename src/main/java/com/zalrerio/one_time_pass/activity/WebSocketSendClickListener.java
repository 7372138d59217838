package com.zalrerio.one_time_pass.activity;

import android.view.View;
import android.widget.EditText;

class WebSocketSendClickListener
    implements android.view.View.OnClickListener
{
    final WebSocketActivity activity;
    private final EditText inputField;

    WebSocketSendClickListener(WebSocketActivity param, EditText param1)
    {
        super();
        activity = param;
        inputField = param1;
    }

    public void onClick(View view)
    {
        // Sends the field's current text as is, even when empty; the field is not cleared
        // afterwards.
        activity.client.sendTextMessage(inputField.getText().toString());
    }
}
