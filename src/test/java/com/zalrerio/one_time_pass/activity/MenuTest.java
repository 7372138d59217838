/*
 * Binds player5 and stores uid 1000 in LoginData, then opens MenuActivity from the token screen's
 * top-bar button. The tests check the six rows, the screen each row opens, time calibration
 * success and failure, the serial screen with its screenshot, switching account, and the about
 * screen. open() clicks a row and takes the next screen the menu started. The @After method puts
 * the clock offset back to 0 and calls refuse("time", null) to undo the refusal set in the failure
 * test.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.alertMessage;
import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private StandInServer server;
    private String serial;
    private MenuActivity menu;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        serial = AppDriver.storeBinding("player5", "13800000005");
        // The uid is stored so the switch-account test can see it emptied.
        prefs("LoginData").edit().putString("uid", "1000").commit();
        ShowTokenActivity token = AppDriver.launch(ShowTokenActivity.class);
        token.findViewById(R.id.s02_show_primary_top_bar_btn).performClick();
        menu = next(token, MenuActivity.class);
        list = menu.findViewById(R.id.m0_menuList);
    }

    @After
    public void restoreServer() {
        server.clockOffset = 0;
        server.refuse("time", null);
    }

    /**
     * Row positions start at 0, in the order of the titles checked below.
     */
    private <T extends Activity> T open(int row, Class<T> screen) {
        shadowOf(list).performItemClick(row);
        return next(menu, screen);
    }

    @Test
    public void sixRowsWithTitlesAndIconsOpenTheirScreens() {
        String[] titles = {"查看序列号和恢复密码", "账号解绑", "切换安全令账号", "校准时间", "关于我们", "帮助"};
        int[] icons = {R.drawable.m0_qr, R.drawable.m0_jf, R.drawable.m0_del, R.drawable.m0_timer, R.drawable.m0_about,
                R.drawable.m0_help};
        assertEquals(6, list.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            ImageView icon = row.findViewById(R.id.icon);
            // Icons are compared by the resource id their drawable was created from.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Row 3 is skipped here because it calibrates the clock instead of opening a screen.
        open(0, SerialActivity.class);
        open(1, UnbindWarningActivity.class);
        open(2, WarningActivity.class);
        open(4, InfoActivity.class);
        open(5, HelpActivity.class);
        menu.findViewById(R.id.m0_back_button).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void fourthRowCalibratesTheClock() {
        // The server runs 500 ahead. Row 3 must store an offset within one of that, show the
        // completion toast, and leave the list enabled once done.
        server.clockOffset = 500;
        shadowOf(list).performItemClick(3);
        waitFor(() -> "时间已校对完成！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        long offset = prefs("CorrectData").getLong("data", 0);
        assertTrue("offset " + offset, offset >= 499 && offset <= 501);
        assertTrue(list.isEnabled());
    }

    @Test
    public void failingCalibrationShowsTheServersMessage() {
        // With the time request refused, the server's message must appear in an alert, and the
        // list must be usable again.
        server.refuse("time", "服务器维护中");
        shadowOf(list).performItemClick(3);
        assertEquals("服务器维护中", alertMessage());
        assertTrue(list.isEnabled());
    }

    @Test
    public void serialScreenShowsTheBindingGoesOnAndSavesAScreenshot() {
        SerialActivity serialScreen = open(0, SerialActivity.class);
        assertEquals(serial, ((TextView) serialScreen.findViewById(R.id.m5_key)).getText().toString());
        assertEquals(prefs("BoundData").getString("recovery", ""),
                ((TextView) serialScreen.findViewById(R.id.m5_recovery_value)).getText().toString());
        assertTrue(((TextView) serialScreen.findViewById(R.id.r02_tipsText)).getText().toString().contains("恢复密码"));

        // External storage is reported as mounted and only DCIM is created here. mkdirs returns
        // false when the folder exists, so isDirectory covers that case. The Camera folder and its
        // single non-empty .jpg must come from the s01_FSerial_cancel_button click.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(camera.getParentFile().mkdirs() || camera.getParentFile().isDirectory());
        serialScreen.findViewById(R.id.s01_FSerial_cancel_button).performClick();
        assertEquals("屏幕截图已保存,存储目录：DCIM/Camera", ShadowToast.getTextOfLatestToast());
        File[] shots = camera.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);

        // The close button must return to the token screen.
        serialScreen.findViewById(R.id.m2_closeButton).performClick();
        next(serialScreen, ShowTokenActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsOnTheSerialScreenLeavesForHome() {
        SerialActivity serialScreen = open(0, SerialActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        serialScreen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // As on login, the first back press starts nothing, and the second must go home and finish
        // the screen.
        assertEquals(null, shadowOf(serialScreen).peekNextStartedActivity());
        serialScreen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(serialScreen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(serialScreen.isFinishing());
    }

    @Test
    public void switchAccountClearsTheBindingAndLogin() {
        WarningActivity warning = open(2, WarningActivity.class);
        // unbind_warning_cancel must clear both values to empty strings. The default "x" would be
        // returned if a key had been removed instead.
        warning.findViewById(R.id.unbind_warning_cancel).performClick();
        next(warning, LoginActivity.class);
        assertEquals("", prefs("BoundData").getString("serial", "x"));
        assertEquals("", prefs("LoginData").getString("uid", "x"));
    }

    @Test
    public void switchAccountsOtherButtonOnlyCloses() {
        WarningActivity warning = open(2, WarningActivity.class);
        // unbind_warning_ok only finishes the warning, and the stored serial is unchanged.
        warning.findViewById(R.id.unbind_warning_ok).performClick();
        assertTrue(warning.isFinishing());
        assertEquals(serial, prefs("BoundData").getString("serial", ""));
    }

    @Test
    public void aboutShowsNameVersionAndPhoneAndSaysTheBuildIsCurrent() {
        InfoActivity about = open(4, InfoActivity.class);
        assertEquals("安全令1.0 版", ((TextView) about.findViewById(R.id.version_info)).getText().toString());
        // The help number must end with a newline. The support button's update check must report
        // the current version and re-enable the button.
        assertEquals("010-55501234\n", ((TextView) about.findViewById(R.id.help_tel_num)).getText().toString());
        about.supportButton.performClick();
        waitFor(() -> "当前已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(about.supportButton.isEnabled());
        about.findViewById(R.id.bound_back_activity).performClick();
        assertTrue(about.isFinishing());
    }
}
