/*
 * Keeps a WebSocket connection open for the life of the screen and lets the user send messages
 * over it. The connection and its Handler are built in the constructor. onCreate loads the stored
 * serial, connects with WebSocketEventHandler receiving the events, and hands the message field to
 * WebSocketSendClickListener. onRestart connects again, and onDestroy disconnects only if the
 * connection is still open.
 */
package com.zalrerio.one_time_pass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrerio.one_time_pass.R;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

public class WebSocketActivity extends Activity {


    private final String tag = "MainActivity";
    /**
     * Read once when the class loads, from the otp.echo.url system property with a fixed fallback.
     * Because it is public and static, a new value takes effect on the next connect.
     */
    public static String serverUrl = System.getProperty("otp.echo.url", "ws://login.example:9503/ws");
    public Handler handler;
    public WebSocketConnection client;
    String serial;

    SharedPreferences prefs;
    TextView statusText;

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();

    }

    /**
     * Created here rather than in onCreate, so client and handler are never null when lifecycle
     * callbacks or listeners reach them.
     */
    public WebSocketActivity() {
        client = new WebSocketConnection();
        handler = new WebSocketHandler(this);
    }

    private void connect() {
        try {
            client.connect(serverUrl, new WebSocketEventHandler(this));
        } catch (WebSocketException e) {
            // A failed connect is only printed, and the activity stays open with no live
            // connection.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = this.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
        // The serial saved in the BoundData preferences, or the empty string when none has been
        // stored.
        serial = prefs.getString("serial", "");
        setContentView(R.layout.activity_websocket);
        connect();

        Button sendButton = (Button) findViewById(R.id.sendButton);
        EditText messageText = (EditText) findViewById(R.id.messageText);
        statusText = (TextView) findViewById(R.id.statusText);

        sendButton.setOnClickListener(new WebSocketSendClickListener(this, messageText));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips disconnecting when connect failed or the link has already dropped.
        if (client.isConnected()) {
            client.disconnect();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reconnects when the activity comes back from the stopped state, reusing the same
        // connection object.
        connect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // The settings item is consumed without any action, and other items fall through to
            // the default handling.
            case R.id.action_settings:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
