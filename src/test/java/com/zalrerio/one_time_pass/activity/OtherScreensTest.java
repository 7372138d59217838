/*
 * Starts screens that no other screen opens, either by building them directly or by sending the
 * broadcast the app listens for. The tests cover the WebSocket echo screen, the update dialog
 * reached when a download completes, the downloads list opened from a notification click, and the
 * update-failure dialog. setUp calls AppDriver.server() before each test.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.alertMessage;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens that nothing in the app opens, started by their intents or by the system. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
    }

    @Test
    public void echoScreenSendsTheTypedTextAndShowsWhatComesBack() {
        WebSocketActivity echo = Robolectric.buildActivity(WebSocketActivity.class).setup().get();
        // The options menu and the send button are used only after the client reports connected.
        // The PopupMenu only supplies a Menu instance for onCreateOptionsMenu to fill.
        waitFor(() -> echo.client.isConnected());
        Menu menu = new PopupMenu(echo, echo.statusText).getMenu();
        assertTrue(echo.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(R.id.action_settings));
        assertTrue(shadowOf(echo).clickMenuItem(R.id.action_settings));
        ((EditText) echo.findViewById(R.id.messageText)).setText("你好 echo");
        echo.findViewById(R.id.sendButton).performClick();
        // The typed text must come back into statusText and be announced in a toast.
        waitFor(() -> "你好 echo".equals(echo.statusText.getText().toString()));
        assertEquals("Got echo: 你好 echo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedDownloadOfAnotherVersionShowsTheMismatchAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Version 2.0 is recorded as offered, and a build output file is copied to the download
        // folder as DynamicToken.apk. Installing it must then report a version mismatch.
        prefs("Update").edit().putString("update_version", "2.0").commit();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "DynamicToken.apk");
        Files.copy(Paths.get("target/resources.ap_"), apk.toPath());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), started.getComponent().getClassName());
        // The dialog is built from the started intent, so it receives whatever extras the receiver
        // put there.
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, started).setup().get();
        dialog.findViewById(R.id.update_dialog_ok).performClick();
        assertEquals("版本不匹配，升级失败", alertMessage());
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void downloadNotificationClickOpensTheDownloadsList() {
        Application app = RuntimeEnvironment.getApplication();
        // A notification click must start ACTION_VIEW_DOWNLOADS.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void updateFailureScreenClosesOnItsButton() {
        // Built without an intent, the failure dialog must still finish when its button is
        // pressed.
        UpdateFailDialogActivity fail = Robolectric.buildActivity(UpdateFailDialogActivity.class).setup().get();
        fail.findViewById(R.id.update_fail_dialog_ok).performClick();
        assertTrue(fail.isFinishing());
    }
}
