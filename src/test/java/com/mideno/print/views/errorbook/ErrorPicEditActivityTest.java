/*
 * Writes a generated 300×200 page with text as a JPEG into the cache. It hands the file to
 * ErrorPicEditActivity the way the error-book camera does, through turnToShowPicActivity, and
 * starts the intent that produces. It then checks the black-and-white view shows a processed
 * bitmap of the same size with a white pixel near the corner.
 */
package com.mideno.print.views.errorbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.preprint.TextEnhanceTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The error-book photo editor opens on a question's picture and shows it with the handwriting removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorPicEditActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void opensOnQuestionPictureWithHandwritingRemoved() throws Exception {
        // A bare Activity acts as the launching screen, so the intent turnToShowPicActivity starts
        // can be read from its shadow.
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap question = TextEnhanceTest.greyPageWithText(300, 200);
        File file = new File(camera.getCacheDir(), "question.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 JPEG, written in try-with-resources so the file is closed before the
            // editor reads it.
            question.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        // As the error-book camera hands over the shot picture.
        ErrorPicEditActivity.turnToShowPicActivity(camera, 0, 0, file.getAbsolutePath(), "20261215");
        Intent started = shadowOf(camera).getNextStartedActivity();
        // The editor is built from the exact intent the launcher started, with the path and extras
        // turnToShowPicActivity put in it.
        ErrorPicEditActivity edit = Robolectric.buildActivity(ErrorPicEditActivity.class, started).setup().get();

        // Shown is the handwriting-removal result (OpenCVTest2Utils.bufferedImagePlusBlack), at the picture's size.
        ImageView shown = edit.findViewById(R.id.show_heibai_img);
        assertEquals(View.VISIBLE, shown.getVisibility());
        Bitmap black = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The shown bitmap keeps the source size, 300 wide by 200 high, and the pixel at (2, 2) is
        // pure white.
        assertEquals(300, black.getWidth());
        assertEquals(200, black.getHeight());
        assertEquals(Color.WHITE, black.getPixel(2, 2));
    }
}
