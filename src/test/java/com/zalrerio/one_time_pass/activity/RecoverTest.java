/*
 * Drives the recovery screen under Robolectric against a StandInServer. setUp registers an
 * account, opens the login screen, taps its forgot button and keeps the RecoverActivity that tap
 * starts. Each test fills the serial and recovery fields through submit, then checks the next
 * screen, the latest toast or the "BoundData" preferences.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecoverTest {

    private StandInServer server;
    private RecoverActivity recover;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // StandInServer.bind looks the username up in its accounts without a null check, so the
        // bind calls in the tests need this account to exist first.
        server.addAccount("player2", "secret123", "13800000002");
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        login.findViewById(R.id.forgot_btn).performClick();
        recover = next(login, RecoverActivity.class);
    }

    private void submit(String serial, String recovery) {
        // Clearing earlier toasts means waitForToast can only match a toast from this submit,
        // which matters when two submits in a row expect the same text.
        ShadowToast.reset();
        recover.serialEdit.setText(serial);
        recover.recoveryEdit.setText(recovery);
        recover.submitButton.performClick();
    }

    private void waitForToast(String text) {
        // String.valueOf turns the CharSequence (or null, before any toast) into a String, so
        // equals compares text and not object types.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void issuedSerialAndRecoveryRestoreTheBinding() {
        // Without keepOld, bind always issues a fresh serial and recovery password and returns
        // them as {serial, recovery}.
        String[] bound = server.bind("player2", false);
        submit(bound[0], bound[1]);
        next(recover, SerialActivity.class);
        assertEquals(bound[0], prefs("BoundData").getString("serial", ""));
        assertEquals(bound[1], prefs("BoundData").getString("recovery", ""));
    }

    @Test
    public void wrongPairShowsTheServersMessage() {
        String[] bound = server.bind("player2", false);
        // The serial is real but the password is not the issued one, so the server's recovery
        // endpoint fails, and its message must reach the user unchanged as the toast.
        submit(bound[0], "00000000");
        waitForToast("序列号或恢复密码错误");
        assertEquals("", prefs("BoundData").getString("serial", ""));
    }

    @Test
    public void lengthsOutsideTheRangesAreRefused() {
        // The serial is 11 characters here and 18 on the next submit, and both are refused. The
        // 12-character serial at the third submit gets past the serial check, since that toast is
        // about the recovery password, which is refused at 5 and at 11 digits.
        submit("ABCDEFGHJKL", "12345678");
        waitForToast("序列号位数不正确！");
        submit("ABCDEFGHJKLMNPQRS2", "12345678");
        waitForToast("序列号位数不正确！");
        submit("ABCDEFGHJKLM", "12345");
        waitForToast("恢复密码位数不正确！");
        submit("ABCDEFGHJKLM", "12345678901");
        waitForToast("恢复密码位数不正确！");
        // After a refused input the button stays enabled, so the user can correct the fields and
        // submit again.
        assertTrue(recover.submitButton.isEnabled());
    }

    @Test
    public void otherButtonReturnsToLogin() {
        recover.findViewById(R.id.r02_recover_helpButton).performClick();
        next(recover, LoginActivity.class);
        assertTrue(recover.isFinishing());
    }
}
