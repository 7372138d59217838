/*
 * Tests the circle token screen, DigipassActivity. setUp stores a binding for player6 and launches
 * ShowTokenActivity, then builds DigipassActivity directly, so the two screens run together and
 * the circle's code can be compared with token.lastToken. The tests cover the shown and copied
 * code, the arc swept at mid-window, the time-sync button, a restart after the server-side binding
 * changed, and the two swipes. The controller is kept so a test can drive the lifecycle. The
 * @After method sets the server clock offset back to 0.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.alertMessage;
import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The circle token screen, which nothing in the app opens: it is started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class DigipassTest {

    private StandInServer server;
    private ShowTokenActivity token;
    private ActivityController<DigipassActivity> controller;
    private DigipassActivity digipass;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        AppDriver.storeBinding("player6", "13800000006");
        token = AppDriver.launch(ShowTokenActivity.class);
        AppDriver.waitForSteadyWindow();
        controller = Robolectric.buildActivity(DigipassActivity.class).setup();
        digipass = controller.get();
    }

    @After
    public void restoreServer() {
        server.clockOffset = 0;
    }

    /**
     * Sends a horizontal swipe at y 300 to the activity itself: down at fromX, one move to toX,
     * and up at toX, 100 milliseconds apart.
     */
    private void swipe(float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        digipass.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        digipass.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, 300, 0));
        digipass.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void showsAndCopiesTheTokenScreensCodeAndRefreshesTheCircle() {
        // Both screens must show the same code. After that, a change in circleProgress shows that
        // the circle keeps refreshing.
        waitFor(() -> digipass.otp.equals(token.lastToken));
        float progress = digipass.circleProgress;
        waitFor(() -> digipass.circleProgress != progress);
        digipass.findViewById(R.id.menu_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) digipass.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(digipass.otp, clipboard.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void circleIsHalfSweptHalfwayThroughTheWindow() {
        // The offset places the corrected time 20 seconds into a 40-second window. For example, at
        // t = 1039 s, t % 40 is 39, so the offset is -19, and 1039 - 19 = 1020 lies 20 past a
        // multiple of 40.
        prefs("CorrectData").edit().putLong("data", 20 - System.currentTimeMillis() / 1000 % 40).commit();
        DigipassActivity halfway = Robolectric.buildActivity(DigipassActivity.class).setup().get();
        List<Float> sweeps = new ArrayList<>();
        // The Canvas subclass records the sweep of every drawArc call instead of drawing. The
        // first arc must be the full 360-degree ring, and the second must be the progress arc.
        halfway.circleView.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweeps.add(sweepAngle);
            }
        });
        assertEquals(360, sweeps.get(0), 0);
        // Half of 360 is 180, and 360 over 40 seconds is 9 degrees per second. The range of 170 to
        // 200 therefore allows roughly a second or two of drift.
        assertTrue("sweep " + sweeps.get(1), sweeps.get(1) >= 170 && sweeps.get(1) <= 200);
    }

    @Test
    public void timeSyncStoresTheOffsetAndRestarts() {
        // The server runs 200 seconds ahead. The correct button must store that offset, show the
        // toast, start a fresh DigipassActivity and finish this one.
        server.clockOffset = 200;
        digipass.findViewById(R.id.btnCorrect).performClick();
        next(digipass, DigipassActivity.class);
        assertEquals("时间已校对完成！", ShadowToast.getTextOfLatestToast());
        long offset = prefs("CorrectData").getLong("data", 0);
        assertTrue("offset " + offset, offset >= 199 && offset <= 201);
        assertTrue(digipass.isFinishing());
    }

    @Test
    public void restartWithNoAccountBoundOffersToBind() {
        server.bind("player6", false);
        // A full pause, stop, restart cycle makes the screen check its binding again after the
        // server's bind call for player6. The dialog's positive button must lead to
        // LoginINActivity.
        controller.pause().stop().restart().start().resume();
        assertTrue(alertMessage().startsWith("目前您没有账号和此安全令绑定"));
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        next(digipass, LoginINActivity.class);
    }

    @Test
    public void swipesOpenTheMenuOrClose() {
        // A right-to-left swipe must start MenuActivity, and a left-to-right swipe must finish the
        // screen.
        swipe(600, 300);
        assertEquals(MenuActivity.class.getName(), shadowOf(digipass).getNextStartedActivity().getComponent().getClassName());
        swipe(100, 500);
        assertTrue(digipass.isFinishing());
    }
}
