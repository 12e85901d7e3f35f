package com.mideno.print.views.ocr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.textprint.TextPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void server() throws Exception {
        StubServer.start();
        System.setProperty("imgsel.dir", folder.getRoot().getPath());
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty("imgsel.dir");
    }

    @Test
    public void textExtractionOpensTextPrintWithTheRecognisedLines() throws Exception {
        MendSteps.picture(folder.getRoot(), "note.png", "HELLO PRINTER", "MILK 2L");
        MainActivity main = MendSteps.logInToMain();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MendSteps.click(main.findViewById(R.id.ly_ocr));
        OcrCameraActivity camera = MendSteps.next(main, OcrCameraActivity.class);
        MendSteps.click(camera.findViewById(R.id.btn_imglist));
        MendSteps.pickPictures(camera, 1);

        OcrPicCutActivity cut = MendSteps.next(camera, OcrPicCutActivity.class);
        MendSteps.click(cut.findViewById(R.id.btn_ok));
        for (int i = 0; i < 600 && shadowOf(cut).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        TextPrintActivity text = MendSteps.next(cut, TextPrintActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        String shown = MendSteps.texts(text.getWindow().getDecorView());
        assertTrue(shown, shown.contains("HELLO PRINTER") && shown.contains("MILK 2L"));
    }
}
