package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.mideno.print.AppTestSupport;
import com.mideno.print.DeviceTabSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/** 文档打印 → a PDF: its pages shown, the page chosen in FilePageActivity printed on an X3. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilePdfPrintTest {

    private File root;

    @Before
    public void start() throws Exception {
        StubServer.start();
        root = FilePrintSupport.storage();
    }

    @After
    public void stop() throws Exception {
        FilePrintSupport.closeAll();
        AppTestSupport.forgetPrinters();
        StubServer.stop();
    }

    /** A4 pages, each with a black bar across it: page 1 at the top, page 2 at the bottom. */
    private File barsPdf() throws Exception {
        File file = new File(root, "Download/bars.pdf");
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            for (float y : new float[] {742, 50}) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                    s.addRect(50, y, 495, 50);
                    s.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** 文档打印's PDF tab, the file's row: PdfDetailActivity with both pages loaded. */
    private PdfDetailActivity openPdf(MainActivity main) throws Exception {
        FileActivity files = FilePrintSupport.openFiles(main);
        DeviceTabSupport.tap(files.findViewById(R.id.pdf_tv));
        DeviceTabSupport.drain(files);
        FilePrintSupport.row(files.findViewById(R.id.recycle_view_pdf), "bars.pdf").performClick();
        PdfDetailActivity pdf = FilePrintSupport.next(files, PdfDetailActivity.class);
        PDFView view = pdf.findViewById(R.id.PDFView);
        AppTestSupport.waitFor(() -> view.getPageCount() == 2);
        return pdf;
    }

    @Test
    public void theChosenPageIsPrinted() throws Exception {
        barsPdf();
        MainActivity main = FilePrintSupport.loggedIn();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        PdfDetailActivity pdf = openPdf(main);

        DeviceTabSupport.tap(pdf.findViewById(R.id.iv_print));
        AppTestSupport.waitFor(() -> shadowOf(pdf).peekNextStartedActivity() != null);
        FilePageActivity pages = FilePrintSupport.next(pdf, FilePageActivity.class);
        TextView preview = pages.findViewById(R.id.print_pre);
        assertEquals("打印预览(2)", preview.getText().toString());

        // Page 1 unticked: page 2 alone is printed.
        RecyclerView grid = pages.findViewById(R.id.recycle_view);
        FilePrintSupport.row(grid, "");
        DeviceTabSupport.tap(grid.getChildAt(0).findViewById(R.id.iv_select));
        assertEquals("打印预览(1)", preview.getText().toString());
        DeviceTabSupport.tap(preview);
        AppTestSupport.waitFor(() -> shadowOf(pages).peekNextStartedActivity() != null);
        PrePrintNormalActivity print = FilePrintSupport.next(pages, PrePrintNormalActivity.class);
        DeviceTabSupport.tapPastGuard(print.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        // The page drawn from the PDF's page 2, at the X3's 576 dots: its bar near the bottom.
        StandInPrinter.Page page = printer.pages().get(0);
        assertEquals(576, page.width);
        assertTrue(darkShare(page, page.height * 89 / 100, page.height * 93 / 100) > 0.5);
        assertEquals(0.0, darkShare(page, 0, page.height / 2), 0.01);
    }

    @Test
    public void nothingChosenIsRefused() throws Exception {
        barsPdf();
        MainActivity main = FilePrintSupport.loggedIn();
        AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        PdfDetailActivity pdf = openPdf(main);
        DeviceTabSupport.tap(pdf.findViewById(R.id.iv_print));
        AppTestSupport.waitFor(() -> shadowOf(pdf).peekNextStartedActivity() != null);
        FilePageActivity pages = FilePrintSupport.next(pdf, FilePageActivity.class);

        DeviceTabSupport.tap(pages.findViewById(R.id.btn_all));
        DeviceTabSupport.tap(pages.findViewById(R.id.print_pre));
        assertEquals("请选择打印内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pages).getNextStartedActivity());
    }

    private static double darkShare(StandInPrinter.Page page, int top, int bottom) {
        int dark = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < page.width; x++) {
                dark += page.dark(x, y) ? 1 : 0;
            }
        }
        return (double) dark / (page.width * (bottom - top));
    }
}
