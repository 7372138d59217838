package com.zalrerio.one_time_pass;

import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrerio.one_time_pass.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void restoreServer() throws Exception {
        StandInServer server = AppDriver.server();
        server.clockOffset = 0;
        server.build = 1;
        server.enforce = 0;
    }

    @Test
    public void launcherStartsSplashThenLoginWhenNothingIsBound() {
        String api = System.clearProperty("otp.api.url");
        try {
            MainActivity splash = AppDriver.splash();
            ImageView logo = splash.findViewById(R.id.imageView1);
            assertNotNull(logo.getDrawable());
            LoginActivity login = next(splash, LoginActivity.class);
            for (int id : new int[] {R.id.sign_in_btn, R.id.forgot_btn, R.id.help_btn}) {
                assertTrue(login.findViewById(id).isShown());
            }
        } finally {
            if (api != null) {
                System.setProperty("otp.api.url", api);
            }
        }
    }

    @Test
    public void splashStoresTheServersClockOffset() throws Exception {
        AppDriver.server().clockOffset = 1000;
        AppDriver.launch(LoginActivity.class);
        long offset = prefs("CorrectData").getLong("data", 0);
        assertTrue("offset " + offset, offset >= 999 && offset <= 1001);
    }

    /** Offers build 2 at the splash and returns the splash once its update dialog shows. */
    private MainActivity offerUpdate(int enforce) throws Exception {
        StandInServer server = AppDriver.server();
        server.build = 2;
        server.version = "2.0";
        server.comment = "修复了若干问题";
        server.enforce = enforce;
        MainActivity splash = AppDriver.splash();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否更新到2.0版本?", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.update_dialog_text)).getText().toString());
        assertEquals("2.0", prefs("Update").getString("update_version", ""));
        return splash;
    }

    @Test
    public void enforcedUpdateOffersNoLaterAndQueuesTheDownload() throws Exception {
        MainActivity splash = offerUpdate(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        DownloadManager downloads = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        next(splash, LoginActivity.class);
    }

    @Test
    public void laterGoesOnToTheNextScreen() throws Exception {
        MainActivity splash = offerUpdate(0);
        AppDriver.clickAlertButton(AlertDialog.BUTTON_NEGATIVE);
        next(splash, LoginActivity.class);
    }
}
