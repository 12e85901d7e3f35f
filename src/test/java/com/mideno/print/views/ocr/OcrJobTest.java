/*
 * Drives OCR end to end. A picture with two text lines goes into the backend's picture store, the
 * user logs in, opens the OCR camera, picks that picture from the album and confirms the crop. The
 * text print screen must then show both lines. Camera permission is granted on the application
 * before the tap, and recognition finishes off the main thread, so the test polls for the next
 * activity instead of expecting it at once.
 */
package com.mideno.print.views.ocr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.textprint.TextPrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrJobTest {

    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    @Test
    public void textExtractionOpensTextPrintWithTheRecognisedLines() throws Exception {
        AppTestSupport.picture(backend.pictures(), "note.png", "HELLO PRINTER", "MILK 2L");
        MainActivity main = AppTestSupport.logInToMain("13900000007");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        AppTestSupport.click(main.findViewById(R.id.ly_ocr));
        OcrCameraActivity camera = AppTestSupport.next(OcrCameraActivity.class);
        AppTestSupport.click(camera.findViewById(R.id.btn_imglist));
        AppTestSupport.pickPictures(camera, 1);

        OcrPicCutActivity cut = AppTestSupport.next(OcrPicCutActivity.class);
        AppTestSupport.click(cut.findViewById(R.id.btn_ok));
        // Polls up to 600 times with 100 ms sleeps, about a minute, and idles the main looper each
        // round so results posted from the recognition thread get delivered. Peeking leaves the
        // intent in place for next() to take.
        for (int i = 0; i < 600 && shadowOf(cut).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        TextPrintActivity text = AppTestSupport.next(TextPrintActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        String shown = AppTestSupport.texts(text.getWindow().getDecorView());
        assertTrue(shown, shown.contains("HELLO PRINTER") && shown.contains("MILK 2L"));
    }
}
