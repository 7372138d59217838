/*
 * Sends the input field's text, read at click time, as one WebSocket text message through the
 * activity's client; an empty field sends an empty string.
 */
package com.zalrerio.one_time_pass.activity;

import android.view.View;
import android.widget.EditText;

class WebSocketSendClickListener
    implements View.OnClickListener
{
    final WebSocketActivity activity;
    private final EditText inputField;

    WebSocketSendClickListener(WebSocketActivity activity, EditText inputField)
    {
        this.activity = activity;
        this.inputField = inputField;
    }

    public void onClick(View view)
    {
        activity.client.sendTextMessage(inputField.getText().toString());
    }
}
