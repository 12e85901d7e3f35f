package com.mideno.print.views.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab as the launcher shows it, and the screens its rows start. */
class MineTab {

    /** Starts MainActivity (the launcher) and turns to its Mine tab. */
    static MainActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(2);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_select) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Clicks a view of the screen, then builds the screen of the given class it started. */
    static <T extends Activity> T click(Activity screen, int id, Class<T> next) throws Exception {
        AppTestSupport.waitFor(() -> true);
        screen.findViewById(id).performClick();
        return follow(next);
    }

    /** Builds the next started screen of the given class (others started before it are passed). */
    static <T extends Activity> T follow(Class<T> next) {
        return Robolectric.buildActivity(next, started(next)).setup().get();
    }

    /** The next started intent for the given class, passing others. */
    static Intent started(Class<? extends Activity> next) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !next.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next.getSimpleName() + " not started", intent);
        return intent;
    }
}
