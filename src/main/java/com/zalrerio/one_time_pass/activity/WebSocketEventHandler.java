/*
 * Reports connection events from the autobahn WebSocket client as toasts on WebSocketActivity.
 * Received text is also written to statusText, replacing its previous contents. The close code and
 * reason are not shown.
 */
package com.zalrerio.one_time_pass.activity;

import de.tavendo.autobahn.WebSocketHandler;

class WebSocketEventHandler extends WebSocketHandler
{
    final WebSocketActivity activity;

    WebSocketEventHandler(WebSocketActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOpen()
    {
        activity.showToast("Status: Connected to " + WebSocketActivity.serverUrl);
    }

    @Override
    public void onClose(int code, String reason)
    {
        activity.showToast("Connection lost.");
    }

    @Override
    public void onTextMessage(String payload)
    {
        activity.showToast("Got echo: " + payload);
        activity.statusText.setText(payload);
    }
}
