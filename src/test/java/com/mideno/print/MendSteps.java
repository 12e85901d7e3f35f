package com.mideno.print;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.login.LoginActivity;
import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Steps the mend tests share: logging in through the app's screens, following screens, clicks. */
public class MendSteps {

    /** Registers a phone, logs in on LoginActivity, picks the mini-printer line and opens MainActivity. */
    public static MainActivity logInToMain() throws Exception {
        AppTestSupport.register("13900000007", "secret7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.et_phone).setText("13900000007");
        login.<EditText>findViewById(R.id.et_password).setText("secret7");
        login.<CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        login.findViewById(R.id.login).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        SelectActivity select = next(login, SelectActivity.class);
        click(select.findViewById(R.id.ly_xyb));
        return next(select, MainActivity.class);
    }

    /** The next screen the activity started (skipping others), built as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextIntent(from, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Intent nextIntent(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A click after the app's click guards have passed: ButterKnife's debounce (the main looper)
     * and ClickUtils' 500 ms (it reads System.currentTimeMillis, the host's clock).
     */
    public static void click(View view) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(550);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a white picture with the given lines of black text into dir, as a PNG. */
    public static File picture(File dir, String name, String... lines) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(1100, 200 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 250, 160 + 110 * i, paint);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts of the shown TextViews (EditTexts too) under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Opens the picker the caller started, taps its first count pictures and confirms; the caller gets the result. */
    public static void pickPictures(Activity caller, int count) {
        Intent pick = nextIntent(caller, com.yuyh.library.imgsel.ui.ISListActivity.class);
        Activity picker = Robolectric.buildActivity(com.yuyh.library.imgsel.ui.ISListActivity.class, pick).setup().get();
        android.widget.ListView list = find(picker.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < count; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under the view. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
