/*
 * Checks the help screens reached from login's help button, plus login's double-back exit. Each of
 * the four items must open HelpContentActivity with the matching choose extra and title, and a
 * body longer than 20 characters. Each content screen's back button, and the help screen's close
 * button, must finish its screen.
 */
package com.zalrerio.one_time_pass.activity;

import static com.zalrerio.one_time_pass.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalrerio.one_time_pass.AppDriver;
import com.zalrerio.one_time_pass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        AppDriver.server();
        login = AppDriver.launch(LoginActivity.class);
    }

    @Test
    public void fourItemsOpenTheirContentAndBackAndCloseWork() {
        login.findViewById(R.id.help_btn).performClick();
        HelpActivity help = next(login, HelpActivity.class);
        int[] items = {R.id.what_is_submit, R.id.recover_password_submit, R.id.cannot_bind_submit, R.id.unbind_submit};
        String[] titles = {"什么是星河令?", "什么是恢复密码?", "无法绑定星河令?", "如何解绑星河令?"};
        for (int i = 0; i < 4; i++) {
            help.findViewById(items[i]).performClick();
            HelpContentActivity content = next(help, HelpContentActivity.class);
            // The choose extra is the item's position plus one, so the first item sends 1. The
            // default of 0 would show that the extra is missing.
            assertEquals(i + 1, content.getIntent().getIntExtra("choose", 0));
            assertEquals(titles[i], ((TextView) content.findViewById(R.id.help_content_title)).getText().toString());
            assertTrue(((TextView) content.findViewById(R.id.help_content_text)).getText().length() > 20);
            content.findViewById(R.id.help_content_back).performClick();
            assertTrue(content.isFinishing());
        }
        help.findViewById(R.id.close_help_btn).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsOnLoginLeavesForHome() {
        // One KeyEvent is sent twice in a row, well within two seconds. The first press starts
        // nothing. The second must start a HOME-category intent and finish login.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());
    }
}
