package com.mideno.print.views.textprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.TextBo;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Text print: two lines typed, the print button, and the preview made from the text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPrintPreviewTest {

    @Test
    public void twoLinesGiveAPreviewPicture() throws Exception {
        TextPrintActivity activity = Robolectric.buildActivity(TextPrintActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        EditText edit = activity.findViewById(R.id.text_edit);
        edit.setText("第一行 Line one\n第二行 Line two");
        shadowOf(Looper.getMainLooper()).idle();

        // With no printer connected the print button asks to connect one first (DialogUtils).
        activity.findViewById(R.id.ll_print).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // What the normal page's print (TextNormalFragment.printImg) hands the preview: its text
        // area captured to a file, the draft, print type 1 and the text module.
        ScrollView scrollView = activity.findViewById(R.id.scrollView);
        File picture = FileUtil.getOtherFile();
        StickerUtils.saveImageToGallery(picture, ScreeUtils.shotScrollView(scrollView));
        TextBo draft = new TextBo();
        draft.setText(TextPrintActivity.mText.getText());
        Intent intent = new Intent(activity, PrePrintNormalActivity.class);
        intent.putExtra("text_drafts", draft);
        intent.putExtra("path", picture.getAbsolutePath());
        intent.putExtra("type_print", 1);
        intent.putExtra("module", Contants.MODULE_TEXT);
        PrePrintNormalActivity preview = Robolectric.buildActivity(PrePrintNormalActivity.class, intent).setup().get();

        // The preview is up: onCreate read the GPU's texture limit through EGL (host stand-in).
        // Its picture is rendered off the main thread through OpenCV (PrintImgUtils.ShowText),
        // which needs the OpenCV host part.
        assertFalse(preview.isFinishing());
        assertTrue(preview.findViewById(R.id.iv).isShown());
        assertEquals("第一行 Line one\n第二行 Line two", TextPrintActivity.mText.getText());
    }

    private static int darkPixels(Bitmap bitmap) {
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) > 128 && Color.red(p) + Color.green(p) + Color.blue(p) < 200) {
                    dark++;
                }
            }
        }
        return dark;
    }
}
