/*
 * Reaches UnbindActivity the way a user does. It stores a binding for "player3" and a uid in
 * LoginData, then goes from the token screen to the menu, picks list item 1, and taps the warning
 * screen's unbind_warning_cancel button. The tests read the SMS code from the server with
 * lastSmsCode(PHONE), confirm or cancel the alert, and check the preferences and the next screen.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.alertMessage;
import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;
import com.zalrerio.one_time_pass.model.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UnbindTest {

    /**
     * The server files SMS codes under the account's phone, so storeBinding and lastSmsCode must
     * both be given this same number.
     */
    private static final String PHONE = "13800000003";
    private StandInServer server;
    private UnbindActivity unbind;
    private String serial;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        serial = AppDriver.storeBinding("player3", PHONE);
        // A uid is stored here so the successful unbind can be shown to clear it.
        prefs("LoginData").edit().putString("uid", "1").commit();
        ShowTokenActivity token = AppDriver.launch(ShowTokenActivity.class);
        token.findViewById(R.id.s02_show_primary_top_bar_btn).performClick();
        MenuActivity menu = next(token, MenuActivity.class);
        ListView list = menu.findViewById(R.id.m0_menuList);
        shadowOf(list).performItemClick(1);
        UnbindWarningActivity warning = next(menu, UnbindWarningActivity.class);
        warning.findViewById(R.id.unbind_warning_cancel).performClick();
        unbind = next(warning, UnbindActivity.class);
    }

    @Test
    public void confirmedCodeUnbindsAndReturnsToLogin() {
        unbind.codeInput.setText(server.lastSmsCode(PHONE));
        unbind.confirmButton.performClick();
        // Confirming only opens this alert. The request goes out after the positive button is
        // pressed.
        assertEquals("账号解绑后账号存在盗号风险，请确认是否解绑？", alertMessage());
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        next(unbind, LoginActivity.class);
        assertEquals("账号解绑成功！", ShadowToast.getTextOfLatestToast());
        // The default "x" shows that all three values were stored as empty strings rather than
        // removed.
        assertEquals("", prefs("BoundData").getString("serial", "x"));
        assertEquals("", prefs("BoundData").getString("recovery", "x"));
        assertEquals("", prefs("LoginData").getString("uid", "x"));
    }

    @Test
    public void codeNotSixLongIsRefused() {
        // Five digits is refused, and the button stays enabled so the code can be retyped.
        unbind.codeInput.setText("12345");
        unbind.confirmButton.performClick();
        assertEquals("验证码位数不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(unbind.confirmButton.isEnabled());
    }

    @Test
    public void cancelInTheConfirmDialogEnablesTheButtonAgain() {
        unbind.codeInput.setText(server.lastSmsCode(PHONE));
        unbind.confirmButton.performClick();
        // The button is disabled while the alert is open, and the negative button enables it
        // again.
        assertFalse(unbind.confirmButton.isEnabled());
        alertMessage();
        AppDriver.clickAlertButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(unbind.confirmButton.isEnabled());
    }

    @Test
    public void resendWorksOnceTheCountdownEnds() {
        // Shortening the countdown to 1 lets the resend button enable without waiting out the full
        // count.
        unbind.countdownSeconds = 1;
        waitFor(() -> unbind.resendButton.isEnabled());
        unbind.resendButton.performClick();
        // After a resend the countdown starts again at 55 or more and the label shows it.
        waitFor(() -> unbind.countdownSeconds >= 55 && unbind.resendButton.getText().toString().startsWith("重发验证码("));
        assertFalse(unbind.resendButton.isEnabled());
        assertEquals("已将验证码短信发送到您的手机", ShadowToast.getTextOfLatestToast());
        // Each SMS the server sends replaces the account's code and the phone's last code, so only
        // the resent code is accepted here.
        unbind.codeInput.setText(server.lastSmsCode(PHONE));
        unbind.confirmButton.performClick();
        alertMessage();
        AppDriver.clickAlertButton(AlertDialog.BUTTON_POSITIVE);
        next(unbind, LoginActivity.class);
        // Unbindallconfirm clears the serial on every account bound to it, so a new unbind request
        // finds no bound account and fails with the server's no-bound-account message.
        assertEquals("该序列号没有绑定账号", UserService.requestUnbind(serial).getMessage());
    }

    @Test
    public void closeButtonClosesIt() {
        // The view with id send_code finishes the screen.
        unbind.findViewById(R.id.send_code).performClick();
        assertTrue(unbind.isFinishing());
    }
}
