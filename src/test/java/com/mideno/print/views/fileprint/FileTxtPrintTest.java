package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;

/** 文档打印 → a TXT file: TxtDetailActivity shows its text, FilePageActivity's page is printed on an X3. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileTxtPrintTest {

    private static final String TEXT = "购物清单\n牛奶 两盒\nBread 1\n鸡蛋 十个\n";

    private File root;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        root = AppTestSupport.storage();
    }

    /** 文档打印's TXT tab, the file's row. */
    private static TxtDetailActivity openTxt(MainActivity main, String name) throws Exception {
        FileActivity files = AppTestSupport.openFiles(main);
        AppTestSupport.tap(files.findViewById(R.id.txt_tv));
        AppTestSupport.drain();
        AppTestSupport.row(files.findViewById(R.id.recycle_view_txt), name).performClick();
        return AppTestSupport.next(TxtDetailActivity.class);
    }

    @Test
    public void theTextIsShownAndPrinted() throws Exception {
        // Saved as a Chinese Windows notepad does, in GBK.
        File file = new File(root, "Documents/清单.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), TEXT.getBytes(Charset.forName("GBK")));
        MainActivity main = AppTestSupport.loggedInForFiles();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        TxtDetailActivity txt = openTxt(main, "清单.txt");
        AppTestSupport.waitFor(() -> TEXT.contentEquals(txt.<TextView>findViewById(R.id.txt).getText()));

        AppTestSupport.tap(txt.findViewById(R.id.iv_print));
        AppTestSupport.waitFor(() -> shadowOf(txt).peekNextStartedActivity() != null);
        FilePageActivity pages = AppTestSupport.next(FilePageActivity.class);
        assertEquals("打印预览(1)", pages.<TextView>findViewById(R.id.print_pre).getText().toString());
        AppTestSupport.tap(pages.findViewById(R.id.print_pre));
        AppTestSupport.waitFor(() -> shadowOf(pages).peekNextStartedActivity() != null);
        PrePrintNormalActivity print = AppTestSupport.next(PrePrintNormalActivity.class);
        AppTestSupport.click(print.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        // The four lines of text at the top of the X3's 576-dot page, blank below them.
        StandInPrinter.Page page = printer.pages().get(0);
        assertEquals(576, page.width);
        int lastInk = 0;
        for (int y = 0; y < page.height; y++) {
            for (int x = 0; x < page.width; x++) {
                if (page.dark(x, y)) {
                    lastInk = y;
                }
            }
        }
        assertTrue(page.darkDots() > 500);
        assertTrue("text ends at " + lastInk + " of " + page.height, lastInk > 60 && lastInk < 300);
    }

    @Test
    public void aUtf8FileWithoutMarkIsShownAsWritten() throws Exception {
        File file = new File(root, "Documents/笔记.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), TEXT.getBytes(Charset.forName("UTF-8")));
        TxtDetailActivity txt = openTxt(AppTestSupport.loggedInForFiles(), "笔记.txt");
        AppTestSupport.waitFor(() -> TEXT.contentEquals(txt.<TextView>findViewById(R.id.txt).getText()));
    }

    @Test
    public void aFileOverFiveMegabytesIsNotRead() throws Exception {
        File file = new File(root, "Documents/日志.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[5 * 1024 * 1024]);
        TxtDetailActivity txt = openTxt(AppTestSupport.loggedInForFiles(), "日志.txt");
        assertEquals("文件过大，读取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, txt.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, txt.<TextView>findViewById(R.id.txt).getText().length());
    }
}
