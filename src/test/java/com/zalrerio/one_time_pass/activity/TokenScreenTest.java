/*
 * Drives ShowTokenActivity against a StandInServer with a binding for "player4" that
 * AppDriver.storeBinding has put in place. The shown code is compared with server.code at
 * correctedNow(). pushLogin has the server send a one-tap login request over the screen's socket,
 * the test answers it with the allow or deny button, and server.answer reads what the Loginnotify
 * endpoint recorded. The other tests cover the push socket's heartbeat and close, the mode switch,
 * the clipboard copy, timer cancellation through the lifecycle, the menu button and the double
 * back press.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.correctedNow;
import static com.zalrerio.one_time_pass.AppDriver.next;
import static com.zalrerio.one_time_pass.AppDriver.prefs;
import static com.zalrerio.one_time_pass.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TokenScreenTest {

    private StandInServer server;
    private String serial;
    private ShowTokenActivity token;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // The returned serial is the key the server's pushLogin, code and answer look up.
        serial = AppDriver.storeBinding("player4", "13800000004");
        token = AppDriver.launch(ShowTokenActivity.class);
    }

    private void waitUntilOnline() {
        waitFor(() -> token.wsClient != null && token.wsClient.isOpen());
    }

    /**
     * Returns the request's random key once the screen shows the request and holds the code the
     * server will expect.
     */
    private String pushLogin(int seconds) {
        waitUntilOnline();
        // A one-element array lets the lambda keep the key it got.
        String[] rnd = new String[1];
        // The server returns null until the serial has an open socket tied to it by a "reg"
        // message. The socket can already be open before that message is handled, so the push is
        // retried.
        waitFor(() -> (rnd[0] = server.pushLogin(serial, "官网", "北京", seconds)) != null);
        waitFor(() -> token.allowButton.getVisibility() == View.VISIBLE);
        AppDriver.waitForSteadyWindow();
        // server.code changes every 40 seconds, since it takes seconds / 40. For example, seconds
        // 1000 to 1039 all give window 25, so this waits until the screen's lastToken is from the
        // current window.
        waitFor(() -> server.code(serial, correctedNow()).equals(token.lastToken));
        return rnd[0];
    }

    @Test
    public void bindingTheServerKnowsStays() {
        AppDriver.settle();
        assertEquals(serial, prefs("BoundData").getString("serial", ""));
        // A kept binding starts no other screen.
        assertEquals(null, shadowOf(token).peekNextStartedActivity());
    }

    @Test
    public void bindingTheServerDroppedIsWipedAndLoginOpens() {
        // A fixed serial replaces the issued one, so the server does not know the stored binding.
        prefs("BoundData").edit().putString("serial", "ABCDEFGHJKLMNPQR").commit();
        // A fresh launch is needed because the activity from setUp already checked the valid
        // binding.
        ShowTokenActivity dropped = AppDriver.launch(ShowTokenActivity.class);
        next(dropped, LoginActivity.class);
        assertEquals("安全令已失效", ShadowToast.getTextOfLatestToast());
        // The default "x" tells a stored empty string apart from a removed key, so the test proves
        // that both values were overwritten with "".
        assertEquals("", prefs("BoundData").getString("serial", "x"));
        assertEquals("", prefs("BoundData").getString("recovery", "x"));
    }

    @Test
    public void showsTheCodeOfTheCurrentWindowAndFollowsIt() {
        AppDriver.waitForSteadyWindow();
        waitFor(() -> server.code(serial, correctedNow()).equals(token.tokenText.getText().toString()));
        // The expected progress is (seconds mod 40) × 0.9 + 4, which runs from 4 at the start of a
        // window to 39.1 at its end. For example, 20 seconds into a window gives 22, and 1.5 of
        // drift is allowed.
        float expected = (correctedNow() % 40) * 0.9f + 4;
        assertEquals(expected, token.progressBar.getProgress(), 1.5f);

        long offset = prefs("CorrectData").getLong("data", 0);
        // Adding 40 to the stored offset shifts the time by one whole code window. The next wait
        // passes only once the screen shows the code for the shifted time.
        prefs("CorrectData").edit().putLong("data", offset + 40).commit();
        waitFor(() -> server.code(serial, correctedNow()).equals(token.tokenText.getText().toString()));
    }

    @Test
    public void copyPutsTheShownCodeOnTheClipboard() {
        // Eight characters means a code is shown, since the server's codes are 8 digits.
        waitFor(() -> token.tokenText.getText().length() == 8);
        token.findViewById(R.id.s02_show_token_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) token.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(token.lastToken, clipboard.getText().toString());
    }

    @Test
    public void switchButtonTogglesCodeAndOneTapViews() {
        // The screen opens in one-tap mode with the code hidden. Each press toggles the mode, and
        // the button label names the mode the next press will give.
        assertEquals(View.INVISIBLE, token.tokenText.getVisibility());
        token.modeSwitchButton.performClick();
        assertEquals(View.VISIBLE, token.tokenText.getVisibility());
        assertEquals(View.VISIBLE, token.progressBar.getVisibility());
        assertEquals("点此使用一键安全令", token.modeSwitchButton.getText().toString());
        token.modeSwitchButton.performClick();
        assertEquals(View.INVISIBLE, token.tokenText.getVisibility());
        assertEquals("点此手动输入验证码", token.modeSwitchButton.getText().toString());
    }

    @Test
    public void socketRegistersKeepsAliveAndClosesOnPause() {
        waitUntilOnline();
        // The counter can only go back to 0 if a heartbeat the screen sends is answered, because
        // the server's socket replies to every "heartbeat" action.
        token.missedHeartbeats = 3;
        waitFor(() -> token.missedHeartbeats == 0);
        AppDriver.controllerOf(token).pause();
        waitFor(() -> !token.wsClient.isOpen());
    }

    @Test
    public void allowedRequestIsAnsweredWithTheCurrentCode() {
        String rnd = pushLogin(30);
        assertEquals(rnd, token.loginInfoTitle.getText().toString());
        assertTrue(token.detailText.getText().toString().startsWith("官网从北京申请登录"));
        waitFor(() -> token.detailText.getText().toString().contains("秒内确认"));
        token.allowButton.performClick();
        waitFor(() -> "已同意授权".equals(token.offlineHint.getText().toString()));
        // Loginnotify stores the posted allow value only when the key matches, the deadline has
        // not passed and the code equals the server's own code for its current time.
        assertEquals("1", server.answer(serial));
    }

    @Test
    public void deniedRequestIsAnsweredAsRefused() {
        pushLogin(30);
        token.denyButton.performClick();
        waitFor(() -> "已拒绝授权".equals(token.offlineHint.getText().toString()));
        assertEquals("2", server.answer(serial));
    }

    @Test
    public void codeTheServerRejectsShowsTheFailure() {
        pushLogin(30);
        // Moving the app's offset 40 seconds ahead makes it send the next window's code. The
        // server checks against its own time, so Loginnotify fails with the wrong-code message and
        // records no answer, which is why answer stays null.
        prefs("CorrectData").edit().putLong("data", prefs("CorrectData").getLong("data", 0) + 40).commit();
        waitFor(() -> server.code(serial, correctedNow()).equals(token.lastToken));
        token.allowButton.performClick();
        waitFor(() -> "本次授权失败".equals(token.offlineHint.getText().toString()));
        assertEquals("抱歉，本次授权失败！原因：动态口令错误", token.detailText.getText().toString());
        assertEquals(null, server.answer(serial));
    }

    @Test
    public void cancelOrTimeoutClearsTheRequest() {
        pushLogin(30);
        // pushCancel clears the request's key on the server and sends a login_cancel message.
        server.pushCancel(serial);
        waitFor(() -> token.allowButton.getVisibility() == View.INVISIBLE);
        assertEquals("没有登录请求", token.offlineHint.getText().toString());

        // A 2-second request lapses on the screen without any cancel, and loginState must go back
        // to 0.
        pushLogin(2);
        waitFor(() -> token.allowButton.getVisibility() == View.INVISIBLE && token.loginState == 0);
    }

    /**
     * java.util.Timer.schedule throws IllegalStateException once the timer is cancelled. On a live
     * timer the empty task is due only after 60 seconds and does nothing.
     */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60_000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void replacedTimersAndAllTimersAtDestroyAreCancelled() {
        token.modeSwitchButton.performClick();
        Timer firstModeTimer = ReflectionHelpers.getField(token, "modeTimer");
        // After two more switches, the timer from the first switch must already be cancelled, so a
        // switch that replaces a timer does not leave the old one running.
        token.modeSwitchButton.performClick();
        token.modeSwitchButton.performClick();
        assertTrue(cancelled(firstModeTimer));

        Timer firstTokenTimer = ReflectionHelpers.getField(token, "tokenTimer");
        // A full pause, stop, restart cycle must cancel the token timer from before it.
        AppDriver.controllerOf(token).pause().stop().restart().start().resume();
        assertTrue(cancelled(firstTokenTimer));

        pushLogin(30);
        Timer loginTimer = token.loginTimer;
        assertNotNull(loginTimer);
        // Destroy must cancel all three timers, including the login timer a pending request keeps.
        AppDriver.controllerOf(token).pause().stop().destroy();
        assertTrue(cancelled(ReflectionHelpers.getField(token, "tokenTimer")));
        assertTrue(cancelled(ReflectionHelpers.getField(token, "modeTimer")));
        assertTrue(cancelled(loginTimer));
    }

    @Test
    public void menuButtonOpensTheMenu() {
        token.findViewById(R.id.s02_show_primary_top_bar_btn).performClick();
        next(token, MenuActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesForHome() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        token.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键，退出安全令", ShadowToast.getTextOfLatestToast());
        // The second press comes straight after the first, well inside the two seconds, so it
        // starts the home intent and finishes the screen.
        token.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Intent home = shadowOf(token).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(token.isFinishing());
    }
}
