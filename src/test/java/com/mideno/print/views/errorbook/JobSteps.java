package com.mideno.print.views.errorbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.login.LoginActivity;
import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;

/** Steps the picture, erase and error-book job tests share. */
public class JobSteps {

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
            SelectActivity select = Robolectric.buildActivity(SelectActivity.class, next).setup().get();
            MendSteps.click(select.findViewById(R.id.ly_xyb));
            return MendSteps.next(select, MainActivity.class);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the looper for up to seconds, until the activity has started a screen. */
    public static void waitStarted(Activity from, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
