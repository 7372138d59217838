/*
 * Walks the sign-in and binding flow for the server account player1, with password secret123 and
 * phone PHONE. The screens run from login to LoginINActivity, then BoundActivity for the SMS code,
 * then SerialActivity. The helpers openSignIn, signIn and submitCode chain in that order, each
 * returning the next screen, so a test can stop at any step. Other tests check input refused
 * before any request, the server's error message, the password toggle, the back and switch
 * buttons, keeping or replacing an existing serial, the resend countdown, and a device that
 * withholds READ_PHONE_STATE.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.alertMessage;
import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800000001";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // The account is registered on the server before every test, so each test starts from the
        // same known user.
        server.addAccount("player1", "secret123", PHONE);
    }

    private LoginINActivity openSignIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        login.findViewById(R.id.sign_in_btn).performClick();
        return next(login, LoginINActivity.class);
    }

    /**
     * The user name goes into phoneEdit. The code button must send the SMS and open BoundActivity.
     */
    private BoundActivity signIn(String user, String password) {
        LoginINActivity signIn = openSignIn();
        signIn.phoneEdit.setText(user);
        signIn.passwordEdit.setText(password);
        signIn.codeButton.performClick();
        return next(signIn, BoundActivity.class);
    }

    private SerialActivity submitCode(BoundActivity bound) {
        // Reads the last SMS code the server recorded for PHONE. These codes are six characters,
        // as asserted below.
        bound.codeInput.setText(server.lastSmsCode(PHONE));
        bound.submitButton.performClick();
        return next(bound, SerialActivity.class);
    }

    @Test
    public void knownAccountGetsTheSmsCodeAndOpensBindingShowingItsPhone() {
        BoundActivity bound = signIn("player1", "secret123");
        assertEquals(PHONE, bound.phoneText.getText().toString());
        assertEquals(6, server.lastSmsCode(PHONE).length());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginINActivity signIn = openSignIn();
        signIn.phoneEdit.setText("player1");
        signIn.passwordEdit.setText("wrong-password");
        signIn.codeButton.performClick();
        assertEquals("用户名或密码错误", alertMessage());
        // The code button may stay disabled while the failed request finishes, so waitFor gives it
        // time to come back.
        waitFor(() -> signIn.codeButton.isEnabled());
    }

    @Test
    public void shortUserNameOrPasswordIsRefusedBeforeAnyRequest() {
        LoginINActivity signIn = openSignIn();
        // A one-character name and then a five-character password are each refused locally. No SMS
        // code reaches the server, so lastSmsCode stays null, and the button stays enabled.
        signIn.phoneEdit.setText("p");
        signIn.passwordEdit.setText("secret123");
        signIn.codeButton.performClick();
        assertEquals("用户名位数不正确", alertMessage());
        signIn.phoneEdit.setText("player1");
        signIn.passwordEdit.setText("12345");
        signIn.codeButton.performClick();
        assertEquals("密码位数不正确", alertMessage());
        assertTrue(signIn.codeButton.isEnabled());
        assertEquals(null, server.lastSmsCode(PHONE));
    }

    @Test
    public void eyeButtonShowsAndHidesThePassword() {
        LoginINActivity signIn = openSignIn();
        // The first click shows the password, using HideReturnsTransformationMethod, and the
        // second click masks it again.
        signIn.passwordToggleButton.performClick();
        assertTrue(signIn.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        signIn.passwordToggleButton.performClick();
        assertTrue(signIn.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void switchButtonGoesBackToLogin() {
        LoginINActivity signIn = openSignIn();
        signIn.findViewById(R.id.r00_reg_loginSwitchButton).performClick();
        next(signIn, LoginActivity.class);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void sendCodeButtonAsksForTheCodeAsSubmitDoes() {
        LoginINActivity signIn = openSignIn();
        signIn.phoneEdit.setText("player1");
        signIn.passwordEdit.setText("secret123");
        // The view with id r00_reg_helpButton must send the code and move to BoundActivity, just
        // as the code button does.
        signIn.findViewById(R.id.r00_reg_helpButton).performClick();
        next(signIn, BoundActivity.class);
        assertEquals(6, server.lastSmsCode(PHONE).length());
    }

    @Test
    public void smsCodeBindsAndSerialScreenShowsSerialAndRecovery() {
        SerialActivity serialScreen = submitCode(signIn("player1", "secret123"));
        SharedPreferences bound = serialScreen.getSharedPreferences("BoundData", Context.MODE_PRIVATE);
        String serial = bound.getString("serial", "");
        // A successful binding saves a serial of 12 to 17 characters in BoundData. The serial
        // screen shows it with the stored recovery value.
        assertTrue(serial.length() >= 12 && serial.length() <= 17);
        assertEquals(serial, ((TextView) serialScreen.findViewById(R.id.m5_key)).getText().toString());
        assertEquals(bound.getString("recovery", ""),
                ((TextView) serialScreen.findViewById(R.id.m5_recovery_value)).getText().toString());
    }

    @Test
    public void signInAndBindingWorkWhereTheDeviceIdIsWithheld() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // With the phone-state permission denied, binding must still complete and save a serial.
        shadowOf(phone).setReadPhoneStatePermission(false);
        SerialActivity serialScreen = submitCode(signIn("player1", "secret123"));
        assertTrue(serialScreen.getSharedPreferences("BoundData", Context.MODE_PRIVATE).getString("serial", "").length() >= 12);
    }

    @Test
    public void codeOfWrongLengthIsRefused() {
        BoundActivity bound = signIn("player1", "secret123");
        // A five-character code is one short of the six the server sends. It is refused without a
        // request, and the submit button stays enabled.
        bound.codeInput.setText("12345");
        bound.submitButton.performClick();
        assertEquals("验证码位数不正确", alertMessage());
        assertTrue(bound.submitButton.isEnabled());
    }

    /**
     * The server already holds a serial for player1, so submitting a valid code must bring up the
     * replace question. The chosen button decides the outcome, and the method returns the serial
     * then saved in BoundData.
     */
    private String bindAgainChoosing(int button) {
        BoundActivity bound = signIn("player1", "secret123");
        bound.codeInput.setText(server.lastSmsCode(PHONE));
        bound.submitButton.performClick();
        assertEquals("已有激活的安全令服务，是否替换原安全令？", alertMessage());
        AppDriver.clickAlertButton(button);
        return next(bound, SerialActivity.class).getSharedPreferences("BoundData", Context.MODE_PRIVATE).getString("serial", "");
    }

    @Test
    public void boundAccountKeepsItsSerial() {
        // bind returns an array whose first element is compared here. The negative button must
        // keep that serial, and the positive button must produce a different one.
        String old = server.bind("player1", false)[0];
        assertEquals(old, bindAgainChoosing(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void boundAccountReplacesItsSerial() {
        String old = server.bind("player1", false)[0];
        assertNotEquals(old, bindAgainChoosing(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void resendAsksForANewCodeAndRestartsTheCountdown() {
        BoundActivity bound = signIn("player1", "secret123");
        // Setting secondsLeft to 1 cuts the countdown short so the resend button enables quickly.
        // After a resend, the countdown must restart at 55 or more with the button disabled. The
        // new code must still bind.
        bound.secondsLeft = 1;
        waitFor(() -> bound.resendButton.isEnabled());
        bound.resendButton.performClick();
        waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(() -> bound.resendButton.getText().toString().startsWith("重发验证码("));
        assertFalse(bound.resendButton.isEnabled());
        assertTrue(bound.secondsLeft >= 55);
        submitCode(bound);
    }

    @Test
    public void backButtonReturnsToLogin() {
        BoundActivity bound = signIn("player1", "secret123");
        // The back view must reopen LoginActivity and finish the binding screen.
        bound.findViewById(R.id.bound_back_activity).performClick();
        next(bound, LoginActivity.class);
        assertTrue(bound.isFinishing());
    }
}
