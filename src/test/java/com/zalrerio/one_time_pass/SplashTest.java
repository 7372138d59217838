/*
 * Drives the launcher splash screen against StandInServer and checks where it leads. With no
 * binding stored it goes to login. With a binding and the gesture switch on, it goes through the
 * gesture check to the token screen. A newer server build brings up an update dialog, and an
 * installed demo package brings up an offer to remove it. Each test sets server fields or
 * preferences before calling AppDriver.splash(), because the splash reads them as it starts. The
 * @After method then sets build, clock offset and enforce back.
 */
package com.zalrerio.one_time_pass;

import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrerio.one_time_pass.activity.LoginActivity;
import com.zalrerio.one_time_pass.activity.ShowTokenActivity;
import com.zalrerio.one_time_pass.gesture.GestureVerifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Runs after every test, even a failed one, so the build, clock offset and enforce values are
     * back at 1, 0 and 0 when the next test starts.
     */
    @After
    public void restoreServer() throws Exception {
        StandInServer server = AppDriver.server();
        server.clockOffset = 0;
        server.build = 1;
        server.enforce = 0;
    }

    @Test
    public void launcherStartsSplashThenLoginWhenNothingIsBound() {
        // clearProperty removes the setting and returns the old value or null, so the splash
        // starts without otp.api.url. The finally block restores the value only when one existed,
        // because System.setProperty throws on a null value.
        String api = System.clearProperty("otp.api.url");
        try {
            MainActivity splash = AppDriver.splash();
            ImageView logo = splash.findViewById(R.id.imageView1);
            // A non-null drawable shows that the splash layout was inflated with its logo image.
            assertNotNull(logo.getDrawable());
            // With nothing bound, the splash must go on to LoginActivity, and all three of its
            // entry buttons must be visible.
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
        // The server's clock runs 1000 ahead. The test reaches login through the splash, which
        // must store that difference under CorrectData/data.
        AppDriver.server().clockOffset = 1000;
        AppDriver.launch(LoginActivity.class);
        long offset = prefs("CorrectData").getLong("data", 0);
        // The range 999 to 1001 allows for the measured difference being off by one either way.
        assertTrue("offset " + offset, offset >= 999 && offset <= 1001);
    }

    /** Offers build 2 at the splash and returns the splash once its update dialog shows. */
    private MainActivity offerUpdate(int enforce) throws Exception {
        // The dialog title must name server.version, the body must show server.comment, and the
        // offered version must be saved under Update/update_version. The download-complete test in
        // OtherScreensTest reads that same key.
        StandInServer server = AppDriver.server();
        server.build = 2;
        server.version = "2.0";
        server.comment = "修复了若干问题";
        server.enforce = enforce;
        MainActivity splash = AppDriver.splash();
        AlertDialog dialog = AppDriver.alert();
        assertEquals("是否更新到2.0版本?", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.update_dialog_text)).getText().toString());
        assertEquals("2.0", prefs("Update").getString("update_version", ""));
        return splash;
    }

    @Test
    public void enforcedUpdateOffersNoLaterAndQueuesTheDownload() throws Exception {
        // When enforce is 1, the negative button is GONE and only the positive button remains.
        // Pressing it must queue exactly one DownloadManager request for a URI ending in
        // /download/DynamicToken.apk, saved under that file name. After that, the splash still
        // continues to login.
        MainActivity splash = offerUpdate(1);
        // The same latest dialog that offerUpdate checked is fetched again, because offerUpdate
        // returns only the splash.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        DownloadManager downloads = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/download/DynamicToken.apk"));
        assertEquals("DynamicToken.apk", shadowOf(request).getDestination().getLastPathSegment());
        next(splash, LoginActivity.class);
    }

    @Test
    public void laterGoesOnToTheNextScreen() throws Exception {
        // When enforce is 0, the negative button stays, and choosing it skips the update and
        // continues to login.
        MainActivity splash = offerUpdate(0);
        AppDriver.clickAlertButton(AlertDialog.BUTTON_NEGATIVE);
        next(splash, LoginActivity.class);
    }

    /**
     * Draws a gesture by touching node centres. Node n is child n-1 of the container, so node
     * numbers start at 1. The first point is ACTION_DOWN, the rest are ACTION_MOVE one millisecond
     * apart, and an ACTION_UP ends the stroke.
     */
    private static void draw(GestureVerifyActivity gesture, int... nodes) {
        // Pending main-thread work, such as layout, runs first, so the node bounds read below are
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = gesture.findViewById(R.id.gesture_container);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            View node = container.getChildAt(nodes[i] - 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Each touch lands at the node's centre. For example, a node spanning left 0 to right
            // 200 is touched at x 100.
            container.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action,
                    (node.getLeft() + node.getRight()) / 2f, (node.getTop() + node.getBottom()) / 2f, 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + nodes.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** With a binding and the gesture check on, the splash opens the check for result 1. */
    private GestureVerifyActivity gestureCheck(MainActivity splash) {
        // peekNextStartedActivityForResult leaves the intent queued, so next() can still take the
        // started GestureVerifyActivity afterwards.
        waitFor(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        assertEquals(1, shadowOf(splash).peekNextStartedActivityForResult().requestCode);
        return next(splash, GestureVerifyActivity.class);
    }

    /**
     * Stores a binding, turns the gesture switch on and saves the gesture 1593, which the tests
     * draw as nodes 1, 5, 9, 3.
     */
    private static void storeGesture() throws Exception {
        AppDriver.storeBinding("player7", "13800000007");
        prefs("SwitchData").edit().putString("gesture", "on").commit();
        prefs("GestureData").edit().putString("gesture", "1593").commit();
    }

    @Test
    public void rightGestureReturnsOkAndTheSplashOpensTheTokenScreen() throws Exception {
        storeGesture();
        MainActivity splash = AppDriver.splash();
        GestureVerifyActivity gesture = gestureCheck(splash);
        // Drawing the stored sequence must finish the check with RESULT_OK.
        draw(gesture, 1, 5, 9, 3);
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gesture).getResultCode());
        // The result is handed to the splash by hand, using request code 1 as asserted in
        // gestureCheck. Only then must the splash open ShowTokenActivity and finish itself.
        shadowOf(splash).callOnActivityResult(1, Activity.RESULT_OK, null);
        next(splash, ShowTokenActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void wrongGestureSaysSoAndStays() throws Exception {
        storeGesture();
        GestureVerifyActivity gesture = gestureCheck(AppDriver.splash());
        // A three-node stroke that does not match shows the error tip and leaves the check open.
        // The correct stroke afterwards still finishes it.
        draw(gesture, 1, 2, 3);
        assertEquals("手势密码错误，请重新绘制", ((TextView) gesture.findViewById(R.id.text_tip)).getText().toString());
        assertFalse(gesture.isFinishing());
        draw(gesture, 1, 5, 9, 3);
        assertTrue(gesture.isFinishing());
    }

    /**
     * Installs a package under the demo name in Robolectric's package manager, with its
     * ApplicationInfo carrying the same name, so the splash finds it at start and asks about
     * removal.
     */
    private MainActivity splashWithOldDemoApp() {
        PackageInfo demo = new PackageInfo();
        demo.packageName = "com.zalrerio.one_time_pass_demo";
        demo.applicationInfo = new ApplicationInfo();
        demo.applicationInfo.packageName = demo.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(demo);
        MainActivity splash = AppDriver.splash();
        assertEquals("我们发现您的手机中有一个过时的示例密盾版本，是否将其删除？", AppDriver.alertMessage());
        return splash;
    }

    @Test
    public void oldDemoAppIsOfferedForRemoval() {
        MainActivity splash = splashWithOldDemoApp();
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        Intent delete = shadowOf(splash).getNextStartedActivity();
        // the splash may have gone on to login meanwhile: the dialog does not hold it back
        while (!Intent.ACTION_DELETE.equals(delete.getAction())) {
            delete = shadowOf(splash).getNextStartedActivity();
        }
        // The delete intent must target the demo package through a package: URI.
        assertEquals("package:com.zalrerio.one_time_pass_demo", delete.getDataString());
    }

    @Test
    public void oldDemoAppCanBeKept() {
        MainActivity splash = splashWithOldDemoApp();
        // Keeping the demo removes nothing, and the splash goes on to login as usual.
        AppDriver.clickAlertButton(AlertDialog.BUTTON_NEGATIVE);
        next(splash, LoginActivity.class);
    }
}
