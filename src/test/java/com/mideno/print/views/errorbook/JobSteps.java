package com.mideno.print.views.errorbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.login.LoginActivity;
import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Steps the picture, erase and error-book job tests share. */
public class JobSteps {

    /** Screens the job tests opened, closed after each test (an open screen stays on EventBus). */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The next screen the activity started, built as Android would and kept to be closed. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, MendSteps.nextIntent(from, cls));
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Closes the screens opened through next/open, newest first, as the system would destroy them. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself half-way
            }
        }
        OPENED.clear();
    }

    /**
     * Registers and logs in through LoginActivity (each test, as the app's statics outlive a test of
     * the class), then opens MainActivity as the login does: through SelectActivity's 小白 line, or
     * directly when the line was chosen before.
     */
    public static MainActivity logInToMain() throws Exception {
        AppTestSupport.register("13900000028", "secret28");
        LoginActivity login = AppTestSupport.logIn("13900000028", "secret28");
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(SelectActivity.class.getName())) {
            SelectActivity select = open(SelectActivity.class, next);
            MendSteps.click(select.findViewById(R.id.ly_xyb));
            return next(select, MainActivity.class);
        }
        return open(MainActivity.class, next);
    }

    /**
     * A tap on a button the app guards with ClickUtils (500 ms of the wall clock since the last
     * guarded tap), after the pause a user leaves between taps.
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        MendSteps.click(view);
    }

    /** Runs the looper for up to seconds, until the activity has started a screen. */
    public static void waitStarted(Activity from, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** The list's row (laid out on a phone screen) that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
