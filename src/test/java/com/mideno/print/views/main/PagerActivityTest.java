/*
 * Drives PagerActivity on Robolectric with native graphics, so that bitmaps hold real pixels.
 * firstRow lays the paper list out by hand and returns its first row, and firstName reads that
 * row's name. The test polls both helpers through AppTestSupport.waitFor, since the data arrives
 * after setup. It checks the default paper size's first paper and its red picture, then checks
 * that tapping ly_3inces swaps the list for a single three-inch paper.
 */
package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagerActivityTest {

    private static View firstRow(PagerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Robolectric does not lay views out by itself, so without this measure and layout at a
        // fixed 1080×1920 the list would have no children even with a filled adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    private static String firstName(PagerActivity activity) {
        View row = firstRow(activity);
        // Returns an empty string rather than null when no row exists yet, so the waitFor
        // predicate just answers false and keeps polling.
        return row == null ? "" : ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void eachPaperSizeListsItsPapersWithPicturesFromTheStandIn() throws Exception {
        PagerActivity activity = Robolectric.buildActivity(PagerActivity.class).setup().get();
        AppTestSupport.waitFor(() -> "官方普通热敏纸".equals(firstName(activity)));

        // The paper's picture address is on the stand-in, whose paper placeholder (a red bar) loads.
        AppTestSupport.waitFor(() -> {
            Drawable d = ((ImageView) firstRow(activity).findViewById(R.id.logo)).getDrawable();
            if (!(d instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // Samples only the centre pixel. Red above 200 with green and blue below 80 passes, as
            // (255, 0, 0) does, while a grey such as (128, 128, 128) fails on red.
            int centre = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return Color.red(centre) > 200 && Color.green(centre) < 80 && Color.blue(centre) < 80;
        });

        activity.findViewById(R.id.ly_3inces).performClick();
        // Runs the main looper's queued work for one second so the tab switch and its reload start
        // before polling for the new first name.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        AppTestSupport.waitFor(() -> "三寸十年不干胶纸".equals(firstName(activity)));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }
}
