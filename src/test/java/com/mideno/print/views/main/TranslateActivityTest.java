/*
 * Runs TranslateActivity through three translations. translate clears the result view, types the
 * text, taps translate and polls until text appears. Tapping tv_language between calls turns the
 * direction from Chinese→English to English→Chinese.
 */
package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private static String translate(TranslateActivity activity, String text) throws Exception {
        TextView result = activity.findViewById(R.id.tv_result);
        // Clearing first is what lets the wait below see the new answer; otherwise the previous
        // translation's text would satisfy the length check at once.
        result.setText("");
        activity.<EditText>findViewById(R.id.et_content).setText(text);
        activity.findViewById(R.id.btn_translate).performClick();
        AppTestSupport.waitFor(() -> result.getText().length() > 0);
        return result.getText().toString();
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void translatesChineseToEnglishAndBack() throws Exception {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();

        assertEquals("I love my family", translate(activity, "我爱我的家庭"));

        activity.findViewById(R.id.tv_language).performClick();
        // Drains one second of main-looper work so the direction switch is applied before the next
        // translate call.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("我喜欢苹果和书", translate(activity, "I like apples and books"));
        // A word the dictionary lacks is kept as it is.
        assertEquals("我喜欢zebras", translate(activity, "I like zebras"));
    }
}
