package com.mideno.print.views.english;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.MendSteps;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubprinter.StandInPrinter;

/** Steps the English and formula job tests share: rows of a list, texts, the next screen, a print. */
public class StudySteps {

    /** Lays the list out on a phone-sized screen and gives its rows as shown. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of the view textId in the list's rows (rows without it are left out). */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            TextView text = row.findViewById(textId);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row whose view textId shows text; waits for the list's answer. */
    public static View row(RecyclerView list, int textId, String text) throws Exception {
        View[] found = {null};
        AppTestSupport.waitFor(() -> {
            for (View row : rows(list)) {
                TextView t = row.findViewById(textId);
                if (t != null && text.contentEquals(t.getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The first view under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the screen the activity starts, checks it and builds it as Android would. */
    public static <A extends Activity> A next(Activity from, Class<A> cls) throws Exception {
        Intent[] next = {null};
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue("started " + next[0].getComponent().getClassName(),
                cls.getName().equals(next[0].getComponent().getClassName()));
        A screen = Robolectric.buildActivity(cls, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen;
    }

    /**
     * Presses 打印 (btn_print) on a print preview once its print bitmaps are made, and waits for
     * the page the printer receives.
     */
    public static StandInPrinter.Page printFrom(Activity preview, StandInPrinter printer) throws Exception {
        AppTestSupport.waitFor(() -> ReflectionHelpers.getField(preview, "RuihuaPrintBitmap") != null
                && ReflectionHelpers.getField(preview, "ImgPrintBitmap") != null);
        MendSteps.click(preview.findViewById(com.mideno.print.R.id.btn_print));
        AppTestSupport.waitFor(() -> printer.pages().size() == 1);
        return printer.pages().get(0);
    }
}
