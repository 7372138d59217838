package com.zalrerio.one_time_pass.activity;

import de.tavendo.autobahn.WebSocketHandler;

/**
 * Forwards socket events to the owning activity as alerts; the close code and reason are ignored.
 */
class WebSocketEventHandler extends WebSocketHandler
{
    final WebSocketActivity activity;

    WebSocketEventHandler(WebSocketActivity param)
    {
        super();
        activity = param;
    }

    @Override
    public void onOpen()
    {
        activity.showToast((new StringBuilder("Status: Connected to ")).append(WebSocketActivity.serverUrl).toString());
    }

    @Override
    public void onClose(int param, String param1)
    {
        activity.showToast("Connection lost.");
    }

    @Override
    public void onTextMessage(String param)
    {
        activity.showToast((new StringBuilder("Got echo: ")).append(param).toString());
        // Each incoming message replaces the view's text, so earlier messages are not kept.
        activity.statusText.setText(param);
    }
}
