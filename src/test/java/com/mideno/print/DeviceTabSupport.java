package com.mideno.print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts a job as a user does: the launcher's Device tab, then one of its ly_* tiles. */
public class DeviceTabSupport {

    /** Opens MainActivity, taps the tile and starts the screen it asks for. */
    public static <A extends Activity> A openTile(int tileId, Class<A> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return openTile(main, tileId, expected);
    }

    /** Taps a tile of a running MainActivity and starts the screen it asks for. */
    public static <A extends Activity> A openTile(MainActivity main, int tileId, Class<A> expected) {
        drain(main);
        tapPastGuard(main.findViewById(tileId));
        return next(main, expected);
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click debouncer turns itself on
     * again in a post, which a test ending before the looper runs would lose for every later test.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view behind ClickUtils' 500 ms guard between taps (it reads the wall clock), after
     * waiting that long as a user would.
     */
    public static void tapPastGuard(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(view);
    }

    /** Starts the next screen the app asked for (oldest first), checking it is the expected one. */
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(expected, intent).setup().get();
        // The screen settles (its short start-up posts run) before the user acts on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** Whether no screen has been asked for since the queue was last emptied. */
    public static boolean nothingStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() == null;
    }

    /** Empties the started-intent queue (shared across the app). */
    public static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop
        }
    }
}
