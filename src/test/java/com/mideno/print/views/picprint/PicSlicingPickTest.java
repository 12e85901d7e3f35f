/*
 * Checks that a picture chosen in single mode reaches PicSlicingActivity intact. The test writes a
 * PNG that is red with a blue right half, points the picker at its folder through the imgsel.dir
 * property, taps the single-picture tile and passes the picker's result back. It then checks the
 * started intent's img_path and the shown bitmap's proportions and the colour on each half.
 */
package com.mideno.print.views.picprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Single-picture print: a picture picked through the picker shows in PicSlicingActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicSlicingPickTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clear() {
        // Removes the property set by the test, so later tests in the same JVM do not see this
        // folder.
        System.clearProperty("imgsel.dir");
    }

    @Test
    public void pickedPictureShows() throws Exception {
        // A 300x200 picture, red with a blue right half, in the picker's folder.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to x 150..300, so only the right half turns blue. PNG is
        // lossless, so the exact colours can be compared later.
        canvas.clipRect(150, 0, 300, 200);
        canvas.drawColor(Color.BLUE);
        File file = new File(folder.getRoot(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("imgsel.dir", folder.getRoot().getAbsolutePath());

        PicMainActivity main = Robolectric.buildActivity(PicMainActivity.class).setup().get();
        // Runs the main-looper work scheduled within 600 ms of startup before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.ly_single).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ISListActivity.class, pick).setup().get();
        ListView list = AppTestSupport.find(picker.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric does not deliver the picker's result by itself, so it is handed over here,
        // and the picture screen then starts the slicing screen.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent slicing = shadowOf(main).getNextStartedActivity();
        assertEquals(file.getAbsolutePath(), slicing.getStringExtra("img_path"));
        PicSlicingActivity screen = Robolectric.buildActivity(PicSlicingActivity.class, slicing).setup().get();
        ImageView img = screen.findViewById(R.id.img);
        AppTestSupport.waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // A 300 x 200 picture gives 3 × 200 = 2 × 300 = 600. The delta of width / 50 lets scaling
        // be off by about two percent, for example 6 px at width 300.
        assertEquals(3 * shown.getHeight(), 2 * shown.getWidth(), shown.getWidth() / 50);
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
    }
}
