/*
 * Test helpers that share one lazily started StandInServer and point the app's URL properties at
 * it, and that seed preferences the way the app stores them. They pump Robolectric's main looper
 * in short steps while waiting; next and launch follow the intents the app queues, start each
 * screen fully and remember its controller.
 */
package com.zalrerio.one_time_pass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * Drives the app as a user and its host would: launches it from the manifest's launcher entry,
 * starts each screen the last one asked for, and waits for background work on the main looper.
 * The stand-in server runs in-process, and the app's settings point at it.
 */
public final class AppDriver {

    /**
     * Started by the first call to server() and shared by every later test in the JVM; nothing
     * here stops it.
     */
    private static StandInServer server;
    /**
     * Filled by next so that controllerOf can return a started screen's controller; entries are
     * never removed.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0, 0);
            server.start();
            // Set once, right after start; HttpRequestBuilder reads otp.api.url on every request,
            // so from here on the app's requests go to this server.
            System.setProperty("otp.api.url", server.apiUrl());
            System.setProperty("otp.socket.url", server.socketUrl());
            System.setProperty("otp.echo.url", server.socketUrl() + "/ws");
        }
        return server;
    }

    /** Adds an account to the stand-in, binds it and stores the binding as the app does; returns the serial. */
    public static String storeBinding(String username, String phone) throws Exception {
        server().addAccount(username, "secret123", phone);
        // bind returns the serial at index 0 and the recovery value at index 1, as the next line
        // stores them; commit writes synchronously, so a screen started afterwards reads them.
        String[] bound = server().bind(username, false);
        prefs("BoundData").edit().putString("serial", bound[0]).putString("recovery", bound[1]).commit();
        return bound[0];
    }

    /** This machine's seconds plus the offset the app stored in CorrectData. */
    public static long correctedNow() {
        // Example: a clock of 1000 s and a stored offset of 5 give 1005; when no offset is stored,
        // 0 is used.
        return System.currentTimeMillis() / 1000 + prefs("CorrectData").getLong("data", 0);
    }

    /** Waits until the corrected clock is a few seconds clear of a 40-second window's edges. */
    public static void waitForSteadyWindow() {
        // Accepts remainders from 2 to 35: at 1001 s the remainder is 1 and it waits, at 1002 it
        // proceeds, and 36 to 39 are too close to the next edge.
        waitFor(() -> correctedNow() % 40 >= 2 && correctedNow() % 40 <= 35);
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Runs the main looper for a while, for work that shows nothing when it goes well. */
    public static void settle() {
        long end = System.nanoTime() + 1_500_000_000L;
        waitFor(() -> System.nanoTime() > end);
    }

    /** Runs the main looper until the condition holds, for 15 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor advances the looper's clock by 20 ms and runs whatever falls due, while the
            // real 10 ms sleep lets threads outside the looper make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen that the activity asked for last, which must be of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // peek leaves the intent queued, and getNextStartedActivity then removes it, so each call
        // consumes one start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup drives the new screen through create, start, resume and visible, so it is ready to
        // use on return.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The controller that drives the lifecycle of a screen started by next. */
    public static ActivityController<?> controllerOf(Activity activity) {
        return controllers.get(activity);
    }

    /** Launches the app from its launcher entry: the splash. */
    public static MainActivity splash() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalrerio.one_time_pass");
        // The splash is not put in controllers, so controllerOf returns null for it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Launches the app and follows the splash to the screen it opens. */
    public static <T extends Activity> T launch(Class<T> expected) {
        return next(splash(), expected);
    }

    /** Waits for an alert dialog, not a progress dialog, to show and returns it. */
    public static AlertDialog alert() {
        // ProgressDialog extends AlertDialog, so without this check it would count as the latest
        // alert dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for an alert dialog, not a progress dialog, to show and returns its message. */
    public static String alertMessage() {
        AlertDialog dialog = alert();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void clickAlertButton(int which) {
        // Acts on the latest dialog without waiting, so call alert first; idle then runs the work
        // the click posted. which is a button constant such as DialogInterface.BUTTON_POSITIVE.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
