package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.model.ImageBO;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

/**
 * A PDF picked in 文档打印 shows in PdfDetailActivity; its pages are rendered for printing, and the
 * page chosen in FilePageActivity is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfDetailActivityTest {

    /**
     * Each test gets a fresh directory, removed afterwards; the generated PDFs live in it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Two A4 pages: a black bar across the top of page 1, a line of text at the top of page 2. */
    private File twoPagePdf() throws Exception {
        File file = folder.newFile("two.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage one = new PDPage(PDRectangle.A4);
            doc.addPage(one);
            try (PDPageContentStream s = new PDPageContentStream(doc, one)) {
                // PDF space starts at the bottom left and A4 is 595 by 842 points, so this bar
                // covers points 50 to 100 from the top and 495 of 595 across. The band height/16
                // to height/8 (about 53 to 105 points) therefore falls mostly on the bar.
                s.addRect(50, 742, 495, 50);
                s.fill();
            }
            PDPage two = new PDPage(PDRectangle.A4);
            doc.addPage(two);
            try (PDPageContentStream s = new PDPageContentStream(doc, two)) {
                s.beginText();
                s.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 48);
                // The baseline sits 92 points from the top, so the 48-point glyphs rise into the
                // height/16 to height/8 band, and nothing is drawn below it.
                s.newLineAtOffset(50, 750);
                s.showText("PAGE TWO");
                s.endText();
            }
            // The document is saved before the try block closes it.
            doc.save(file);
        }
        return file;
    }

    /** Screens this test opened, closed after it (they leave EventBus then, as on a device). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // AppTestSupport's screens close first, then each controller built here runs the lifecycle
        // in order: pause, stop, destroy.
        AppTestSupport.closeAll();
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** Opens the file in PdfDetailActivity as FileActivity does for a picked PDF: the FileDetail in "info". */
    private PdfDetailActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfDetailActivity.class)
                .putExtra("info", new FileDetail(file.getName(), file.getAbsolutePath()));
        // setup() brings the activity to resumed and visible before the test reads its views.
        ActivityController<PdfDetailActivity> screen = Robolectric.buildActivity(PdfDetailActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Drops the connection as a user does, so that later tests start with none: 我的设备 on the
     * device screen, a long press on the printer's row, 确定.
     */
    private void forgetPrinter() throws Exception {
        ActivityController<MyEquitmentActivity> controller = Robolectric.buildActivity(MyEquitmentActivity.class).setup();
        opened.add(controller);
        MyEquitmentActivity screen = controller.get();
        RecyclerView mine = screen.findViewById(R.id.equitment_recycle_view);
        // The rows arrive after the screen opens, so the list is measured (1080 wide, at most 1920
        // tall) and laid out on each poll until it has a child.
        AppTestSupport.waitFor(() -> {
            mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            mine.layout(0, 0, 1080, 1920);
            return mine.getChildCount() > 0;
        });
        // The first row is the printer connected earlier; a long press asks to remove it.
        mine.getChildAt(0).performLongClick();
        // Idling the main looper runs the posted work that shows the confirmation dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.isConnected);
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The share of dark pixels in the rows [top, bottom) of the bitmap. */
    private static double darkShare(Bitmap bitmap, int top, int bottom) {
        int dark = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // A pixel counts as dark when it is mostly opaque and its RGB sum is under 200 of
                // 765. For example, (60,60,60) sums to 180 and counts, while (70,70,70) sums to
                // 210 and does not.
                if (Color.alpha(c) > 128 && Color.red(c) + Color.green(c) + Color.blue(c) < 200) {
                    dark++;
                }
            }
        }
        // An empty band (top equal to bottom) divides zero by zero and gives NaN.
        return (double) dark / (bitmap.getWidth() * (bottom - top));
    }

    @Test
    public void pdfOpensWithItsPages() throws Exception {
        PdfDetailActivity activity = open(twoPagePdf());

        PDFView view = activity.findViewById(R.id.PDFView);
        // PDFView loads the document asynchronously, so the page count is polled before it is
        // read.
        AppTestSupport.waitFor(() -> view.getPageCount() > 0);
        assertEquals(2, view.getPageCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // The viewer draws page 1: its black bar in the top part of the view.
        AppTestSupport.waitFor(() -> darkShare(drawn(view), 0, view.getHeight() / 4) > 0.1);
    }

    /**
     * 文档打印 from the Device tab (a user logged in, the file on the phone's storage), the PDF tab,
     * the file's row: PdfDetailActivity, its print button, and the FilePageActivity it opens.
     */
    private FilePageActivity pagesFromTheTile(MainActivity main) throws Exception {
        File root = AppTestSupport.storage();
        File onPhone = new File(root, "Download/two.pdf");
        onPhone.getParentFile().mkdirs();
        // REPLACE_EXISTING stops the copy from failing when an earlier test left two.pdf in
        // Download.
        Files.copy(twoPagePdf().toPath(), onPhone.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        FileActivity files = AppTestSupport.openFiles(main);
        AppTestSupport.tap(files.findViewById(R.id.pdf_tv));
        // Draining pending work lets the PDF tab fill its list before the row is looked up by its
        // text.
        AppTestSupport.drain();
        AppTestSupport.row(files.findViewById(R.id.recycle_view_pdf), "two.pdf").performClick();
        PdfDetailActivity activity = AppTestSupport.next(PdfDetailActivity.class);
        PDFView view = activity.findViewById(R.id.PDFView);
        // Print is tapped only after both pages have loaded.
        AppTestSupport.waitFor(() -> view.getPageCount() == 2);
        AppTestSupport.tap(activity.findViewById(R.id.iv_print));
        // FilePageActivity starts only after rendering finishes, so the test waits until a start
        // is recorded.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return AppTestSupport.next(FilePageActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePageChosenIsPrintedFromItsPicture() throws Exception {
        StubServer.start();
        try {
            MainActivity main = AppTestSupport.loggedInForFiles();
            StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X2");
            FilePageActivity pageScreen = pagesFromTheTile(main);

            // One page picture per PDF page, at the X2's 384 dots, drawn where the PDF draws.
            List<ImageBO> pages = (List<ImageBO>) pageScreen.getIntent().getSerializableExtra("page_list");
            assertEquals(2, pages.size());
            Bitmap one = BitmapFactory.decodeFile(pages.get(0).getImage_url());
            Bitmap two = BitmapFactory.decodeFile(pages.get(1).getImage_url());
            assertEquals(384, one.getWidth());
            // On page 1 the band falls on the bar, which spans about 83% of the width, so more
            // than half of it is dark.
            assertTrue(darkShare(one, one.getHeight() / 16, one.getHeight() / 8) > 0.5);
            // Text covers far less of the band than the bar does, hence the lower 5% bound.
            assertTrue(darkShare(two, two.getHeight() / 16, two.getHeight() / 8) > 0.05);
            // From a quarter of the height down, page 2 must be blank: the delta is zero, so the
            // share must be exactly 0.
            assertEquals(0.0, darkShare(two, two.getHeight() / 4, two.getHeight()), 0.0);

            // Page 1 unticked: page 2 alone goes to the preview and the printer.
            TextView preview = pageScreen.findViewById(R.id.print_pre);
            // The preview label counts the ticked pages, and both pages start ticked.
            assertEquals("打印预览(2)", preview.getText().toString());
            RecyclerView grid = pageScreen.findViewById(R.id.recycle_view);
            // The grid has no children until it is laid out, so the cell cannot be reached before
            // this.
            AppTestSupport.layOut(grid);
            // Tapping the select mark of the first cell unticks page 1, which drops the count to
            // 1.
            AppTestSupport.tap(grid.getChildAt(0).findViewById(R.id.iv_select));
            assertEquals("打印预览(1)", preview.getText().toString());
            AppTestSupport.tap(preview);
            AppTestSupport.waitFor(() -> shadowOf(pageScreen).peekNextStartedActivity() != null);
            PrePrintNormalActivity print = AppTestSupport.next(PrePrintNormalActivity.class);
            AppTestSupport.click(print.findViewById(R.id.btn_print));
            AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

            // The printed page is page 2: its line of text at the top, nothing below.
            StandInPrinter.Page page = printer.pages().get(0);
            assertEquals(384, page.width);
            // More than 200 dark dots in the text band show that the page's line of text was
            // printed.
            assertTrue(darkDots(page, page.height / 16, page.height / 8) > 200);
            assertEquals(0, darkDots(page, page.height / 4, page.height));
            // Dropping the connection here leaves the next test with no printer.
            forgetPrinter();
        } finally {
            StandInPrinters.reset();
            StubServer.stop();
        }
    }

    @Test
    public void printingNoPageIsRefused() throws Exception {
        StubServer.start();
        try {
            MainActivity main = AppTestSupport.loggedInForFiles();
            AppTestSupport.connectPrinter(main, "XiangYinBao_X2");
            FilePageActivity pageScreen = pagesFromTheTile(main);
            // Every page starts ticked, so this tap leaves none ticked.
            AppTestSupport.tap(pageScreen.findViewById(R.id.btn_all));
            AppTestSupport.tap(pageScreen.findViewById(R.id.print_pre));
            assertEquals("请选择打印内容", ShadowToast.getTextOfLatestToast());
            // The refusal starts no activity.
            assertNull(shadowOf(pageScreen).getNextStartedActivity());
            forgetPrinter();
        } finally {
            StandInPrinters.reset();
            StubServer.stop();
        }
    }

    /**
     * Counts dark dots in rows [top, bottom) across the full page width, using the printer page's
     * own dark test rather than a share.
     */
    private static int darkDots(StandInPrinter.Page page, int top, int bottom) {
        int dark = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < page.width; x++) {
                dark += page.dark(x, y) ? 1 : 0;
            }
        }
        return dark;
    }

    @Test
    public void notPdfShowsEmptyAndPrintAsksForPrinter() throws Exception {
        // The name ends in .pdf but the bytes are plain text, so loading fails and the empty view
        // shows.
        File file = folder.newFile("notes.pdf");
        Files.write(file.toPath(), "not a PDF".getBytes(StandardCharsets.UTF_8));
        PdfDetailActivity activity = open(file);
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        // No printer connected: the print button offers to connect one.
        activity.findViewById(R.id.iv_print).performClick();
        // Idling the looper lets the connect-a-printer dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_link).performClick();
        // The dialog's link button opens the device screen.
        assertEquals(MyEquitmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
