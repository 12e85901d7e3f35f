/*
 * Draws a picture holding known text into the backend's picture store, then walks it through the
 * erase flow to BoostImageActivity. erased() logs in, grants the camera permission, picks one
 * album picture in XpcCameraActivity and waits in XpcPicCutActivity until MyApplication.oss is
 * replaced. It then confirms the cut and idles 1.5 s on the result screen. The first test checks
 * the shown picture, the recognised text, and that a second erase changes the path handed to
 * AddErrorBookActivity. The second test checks that printing with no printer connected leads to
 * MyEquitmentActivity.
 */
package com.mideno.print.views.xpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.errorbook.AddErrorBookActivity;
import com.mideno.print.views.errorbook.BoostImageActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.textprint.TextPrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 自动擦除: an album picture is cut, uploaded and erased, then shown on BoostImageActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XpcJobTest {

    /**
     * The Backend from backendWithPictures exposes pictures(), which each test fills before
     * calling erased().
     */
    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    /** From the ly_xpc tile through the camera's album, the cut and the upload to the erased answer. */
    private BoostImageActivity erased() throws Exception {
        MainActivity main = AppTestSupport.logInToMain("13900000028");
        // The camera permission is granted before the tile is clicked.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppTestSupport.clickAfterPause(main.findViewById(R.id.ly_xpc));
        XpcCameraActivity camera = AppTestSupport.next(XpcCameraActivity.class);
        AppTestSupport.click(camera.findViewById(R.id.btn_imglist));
        AppTestSupport.pickPictures(camera, 1);
        // Holds the client from before the cut screen, so the wait below can detect its
        // replacement by identity.
        Object client = MyApplication.oss;
        XpcPicCutActivity cut = AppTestSupport.next(XpcPicCutActivity.class);
        AppTestSupport.waitFor(() -> MyApplication.oss != client); // the upload client its get_sts_info answer builds
        AppTestSupport.click(cut.findViewById(R.id.btn_ok));
        AppTestSupport.waitStarted(100);
        BoostImageActivity boost = AppTestSupport.next(BoostImageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return boost;
    }

    @Test
    public void erasedPictureIsShownAndItsTextRecognisedAndErasedAgain() throws Exception {
        // The text drawn into this picture is what the recognition step must later report.
        AppTestSupport.picture(backend.pictures(), "homework.png", "HOMEWORK 42");
        BoostImageActivity boost = erased();

        // What the stand-in's getErase answered (the uploaded cut) is the picture shown: white page, dark text.
        Bitmap shown = BitmapFactory.decodeFile(boost.getIntent().getStringExtra("path"));
        assertNotNull(shown);
        assertEquals("2", boost.getIntent().getStringExtra("is_black"));
        // The corner pixel at (3,3) must be pure white.
        assertEquals(Color.WHITE, shown.getPixel(3, 3));
        assertTrue(darkPixels(shown) > 100);

        // 文字识别 opens the text screen with the recognised text.
        AppTestSupport.clickAfterPause(boost.findViewById(R.id.ly_ocr));
        AppTestSupport.waitStarted(60);
        TextPrintActivity text = AppTestSupport.next(TextPrintActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Collects the text of every view under the decor view, and the assertion prints all of it
        // on failure.
        String texts = AppTestSupport.texts(text.getWindow().getDecorView());
        assertTrue(texts, texts.contains("HOMEWORK 42"));
        text.finish();

        // 一键擦除笔迹 uploads the shown picture and replaces it by the answer: saving it to a book now takes the new file.
        AppTestSupport.clickAfterPause(boost.findViewById(R.id.ly_xpc));
        // The path shown before the second erase, to compare against.
        String before = boost.getIntent().getStringExtra("path");
        String now = before;
        // Polls up to 100 times, about ten seconds in all. Each round taps save-to-book and reads
        // the path in the AddErrorBookActivity intent, stopping once it differs from before.
        for (int i = 0; i < 100 && now.equals(before); i++) {
            Thread.sleep(100);
            AppTestSupport.click(boost.findViewById(R.id.ly_errorbook));
            Intent save = AppTestSupport.nextIntent(AddErrorBookActivity.class);
            now = save.getStringExtra("path");
        }
        Bitmap again = BitmapFactory.decodeFile(now);
        assertNotEquals(before, now);
        // The replacement picture keeps the width of the first one.
        assertEquals(shown.getWidth(), again.getWidth());
        assertTrue(darkPixels(again) > 100);
        boost.finish();
    }

    @Test
    public void printWithoutPrinterAsksToConnectOne() throws Exception {
        AppTestSupport.picture(backend.pictures(), "page.png", "PAGE");
        BoostImageActivity boost = erased();
        // No printer was connected in this test, so print must ask for one.
        AppTestSupport.click(boost.findViewById(R.id.ic_print));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_link).performClick();
        assertEquals(MyEquitmentActivity.class.getName(), shadowOf(boost).getNextStartedActivity().getComponent().getClassName());
        boost.finish();
    }

    /**
     * Samples every second pixel in both directions, a quarter of the picture, and counts those
     * whose red is below 100. A 200 by 100 bitmap gives 5000 samples.
     */
    static int darkPixels(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (Color.red(b.getPixel(x, y)) < 100) n++;
            }
        }
        return n;
    }
}
