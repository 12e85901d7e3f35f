/*
 * Prints a group's second picture end to end. The test logs in, connects StandInPrinter, opens
 * 生日祝福卡片边框 with storage granted, taps the picture into MNImageBrowser, prints from there and
 * prints again from PrePrintNormalActivity. It then checks the page's width, dark dots at the
 * centre, a blank corner and the "print" record. The second test leaves storage ungranted and
 * expects the permission dialog instead of the browser.
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/** 打印 in a group's picture browser: the picture shown goes to the preview and to the printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialPrintTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aPictureFromTheBrowserIsPrinted() throws Exception {
        AppTestSupport.registerAndLogIn("13900000029");
        MainActivity main = AppTestSupport.launch();
        // The printer is connected before the group is opened, so the later print job has a device
        // to reach.
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        AppTestSupport.materialTab(main);
        MaterialDetailActivity detail = AppTestSupport.openGroup(main, "生日祝福卡片边框");
        // Granted ahead of the picture tap; the second test shows that without it the tap opens a
        // permission dialog.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        RecyclerView pictures = detail.findViewById(R.id.rv_pic);
        AppTestSupport.guardsPass(1100);
        // Child index 1 is the second of two pictures, hence the "2/2" indicator.
        AppTestSupport.layOut(pictures).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog browser = ShadowDialog.getLatestDialog();
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_number_indicator)).getText().toString());
        // The print button is pressed only after the shown image has become a BitmapDrawable, so
        // the page gets the loaded picture.
        AppTestSupport.waitFor(() -> {
            ImageView shown = MNImageBrowser.getCurrentImageView();
            return shown != null && shown.getDrawable() instanceof BitmapDrawable;
        });

        AppTestSupport.click(browser.findViewById(R.id.btn_print));
        // Idles 600 ms of main-looper time so the browser's print action can start
        // PrePrintNormalActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        // The page is 576 dots wide.
        assertEquals(576, page.width);
        // The group's picture, a grey diamond on white, fills the page's width (dithered: about half its dots dark).
        int centre = 0;
        // Samples a 20×20 block around the centre: i % 20 sets the column offset (-10 to 9) and i
        // / 20 the row offset. For example, i = 45 reads (width/2 - 5, height/2 - 8). More than
        // 100 of the 400 must be dark.
        for (int i = 0; i < 400; i++) {
            centre += page.dark(page.width / 2 - 10 + i % 20, page.height / 2 - 10 + i / 20) ? 1 : 0;
        }
        assertTrue("centre printed: " + centre, centre > 100);
        assertTrue("corner blank", !page.dark(10, 10));
        // The print is recorded as type "4" against target 1003.
        JSONObject counted = StubServer.stored("print").get(0);
        assertEquals("1003", counted.getString("target_id"));
        assertEquals("4", counted.getString("type"));
    }

    @Test
    public void withoutStorageAccessAPictureTapAsksForIt() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail("生日祝福卡片边框");
        AppTestSupport.guardsPass(1100);
        // Storage is never granted here, so tapping the first picture must show the dialog asking
        // for it.
        AppTestSupport.layOut(detail.findViewById(R.id.rv_pic)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("查看详情图片功能,需要授权手机的存储读写权限", ((TextView) ask.findViewById(R.id.content)).getText().toString());
    }
}
