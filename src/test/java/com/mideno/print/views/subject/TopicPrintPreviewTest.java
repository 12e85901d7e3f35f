package com.mideno.print.views.subject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.ZtListBO;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintSubjectDetailActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A question's print: its detail, the print button, and the preview captured after the page loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicPrintPreviewTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void questionPreviewIsCapturedAfterThePageLoads() throws Exception {
        StubServer.start();
        // As TopicActivity opens a question from its list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("id", "q1001").putExtra("en_name", "math");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        TextView time = detail.findViewById(R.id.time);
        AppTestSupport.waitFor(() -> "2023".equals(time.getText().toString()));

        // With no printer connected the print button asks to connect one first (DialogUtils).
        detail.findViewById(R.id.btn_print).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // What the print button hands the preview: the question as the server gave it, its id,
        // 1.4 times the default zoom of 110, the subject module and the title flag.
        Intent print = new Intent(detail, PrePrintSubjectDetailActivity.class);
        print.putExtra("info", JSON.parseArray(resource("data/getZtList.json"), ZtListBO.class).get(0));
        print.putExtra("sid", "q1001");
        print.putExtra("scale", (int) (110 * 1.4));
        print.putExtra("module", Contants.MODULE_SUBJECT);
        print.putExtra("show_subject_title", true);
        PrePrintSubjectDetailActivity preview = Robolectric.buildActivity(PrePrintSubjectDetailActivity.class, print).setup().get();

        // The pages complete; 3.5 s after progress 100 the stacked question pages are captured
        // (the capture's print rendering, PrintImgUtils.ShowRuihua, goes on through OpenCV).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        ViewGroup pages = preview.findViewById(R.id.scrollView_pre);
        assertTrue("question pages laid out with their content height", pages.getChildAt(0).getHeight() > 100);
        assertFalse("图片生成失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String resource(String name) throws Exception {
        try (InputStream in = TopicPrintPreviewTest.class.getClassLoader().getResourceAsStream(name)) {
            return new java.util.Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
