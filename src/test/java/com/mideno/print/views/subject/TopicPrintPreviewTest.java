/*
 * Follows one question's print from TopicDetailActivity through PrePrintSubjectDetailActivity to a
 * printer connected before the detail opens. After the 3.5 s capture delay, the test checks that
 * the preview's stacked pages have real height and that a bitmap is shown. It then turns on 横向,
 * unticks 答案 and 解析, prints, ticks 答案 again and prints once more. printedText runs the external
 * tesseract command on each printed PNG to read its Chinese text. Starting that process throws an
 * IOException if tesseract is not installed on the machine.
 */
package com.mideno.print.views.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.preprint.PrePrintSubjectDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;

/** A question's print: its detail, the print button, and the preview captured after the page loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicPrintPreviewTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void questionPreviewIsCapturedAfterThePageLoads() throws Exception {
        // printer is the one whose printed pages printedText later reads.
        StandInPrinter printer = AppTestSupport.connectPrinter("XiangYinBao_X2");
        // As TopicActivity opens a question from its list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("id", "q1001").putExtra("en_name", "math");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        TextView time = detail.findViewById(R.id.time);
        // The time field becoming "2023" marks the question as loaded before print is clicked.
        AppTestSupport.waitFor(() -> "2023".equals(time.getText().toString()));
        // Started activities are cleared so the next one taken after the print click is the
        // preview's intent, not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        detail.findViewById(R.id.btn_print).performClick();
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrePrintSubjectDetailActivity.class.getName(), print.getComponent().getClassName());
        PrePrintSubjectDetailActivity preview = Robolectric.buildActivity(PrePrintSubjectDetailActivity.class, print).setup().get();

        // The pages complete; 3.5 s after progress 100 the stacked question pages are captured
        // and the print bitmap made from them is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        ViewGroup pages = preview.findViewById(R.id.scrollView_pre);
        // The first child of scrollView_pre holds the stacked pages; a height over 100 px shows
        // they were laid out with content.
        assertTrue("question pages laid out with their content height", pages.getChildAt(0).getHeight() > 100);
        ImageView iv = preview.findViewById(R.id.iv);
        AppTestSupport.waitFor(() -> iv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) iv.getDrawable()).getBitmap() != null);
        // The preview reports a failed capture with this toast, so its absence confirms the bitmap
        // came from a real capture.
        assertFalse("图片生成失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        // 横向, with 答案 and 解析 unticked: the page has the question and not the answer; 答案
        // ticked again, the answer is on it.
        assertTrue("横向 offered", preview.findViewById(R.id.print_orientations_horizontal).isShown());
        // Each click toggles an option, which is why the second click on print_content_answer
        // ticks 答案 back on.
        AppTestSupport.click(preview.findViewById(R.id.print_orientations_horizontal));
        AppTestSupport.click(preview.findViewById(R.id.print_content_answer));
        AppTestSupport.click(preview.findViewById(R.id.print_content_analysis));
        String questionOnly = printedText(preview, printer);
        AppTestSupport.click(preview.findViewById(R.id.print_content_answer));
        String withAnswer = printedText(preview, printer);
        // The OCR text is the assertion message, so a failure shows what was actually read.
        assertTrue(questionOnly, questionOnly.contains("计算") && !questionOnly.contains("答") && !questionOnly.contains("解析"));
        assertTrue(withAnswer, withAnswer.contains("计算") && withAnswer.contains("答"));
    }

    /** Prints the preview's page once it is made again, and reads its text (Tesseract, chi_sim). */
    private static String printedText(PrePrintSubjectDetailActivity preview, StandInPrinter printer) throws Exception {
        // Pages printed so far are counted so the new page can be found at index before.
        int before = printer.pages().size();
        // Each option change makes the page again after the same delay, so the looper is advanced
        // past it before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        ImageView iv = preview.findViewById(R.id.iv);
        AppTestSupport.waitFor(() -> iv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) iv.getDrawable()).getBitmap() != null);
        AppTestSupport.guardsPass(1100);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> printer.pages().size() == before + 1);
        File page = printer.pages().get(before).png;
        // tesseract appends ".txt" to its output base, so giving the PNG's path as the base puts
        // the text file beside the image; waitFor blocks until the process exits, and its exit
        // code is not checked.
        new ProcessBuilder("tesseract", page.getPath(), page.getPath(), "-l", "chi_sim").start().waitFor();
        return new String(Files.readAllBytes(new File(page.getPath() + ".txt").toPath()), StandardCharsets.UTF_8);
    }
}
