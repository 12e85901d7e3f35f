// Stands in for the platform's pdfium client library (libpdfclient) behind
// android.graphics.pdf.PdfDocumentProxy, which android.graphics.pdf.PdfRenderer (through PdfProcessor)
// asks for page sizes and page renders. The natives PdfRenderer's page calls reach are done with PDFBox
// (PdfPages); the document is opened by ShadowPdfProcessor. Registered in
// src/test/resources/robolectric.properties.
package stubpdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocumentProxy;
import android.os.Build;

import java.awt.geom.AffineTransform;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = PdfDocumentProxy.class, isInAndroidSdk = false, minSdk = Build.VERSION_CODES.VANILLA_ICE_CREAM)
public class ShadowPdfDocumentProxy {

    /** Render mode RENDER_MODE_FOR_PRINT of PdfRenderer.Page / RenderParams. */
    private static final int RENDER_MODE_FOR_PRINT = 2;

    @RealObject
    private PdfDocumentProxy realProxy;

    /** The native library is this stand-in: nothing to load. */
    @Implementation
    protected static void loadLibPdf() {
    }

    private PdfPages doc() {
        return PdfPages.get(realProxy.getPdfDocPtr());
    }

    @Implementation
    protected void destroy() throws IOException {
        doc().close(realProxy.getPdfDocPtr());
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return (int) doc().width(pageNum);
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return (int) doc().height(pageNum);
    }

    /** Opening a page: PDFBox finds it in the page tree (an index out of range throws). */
    @Implementation
    protected void retainPage(int pageNum) {
        doc().page(pageNum);
    }

    /** Closing a page: PDFBox holds nothing per open page, so there is nothing to free. */
    @Implementation
    protected void releasePage(int pageNum) {
    }

    /**
     * Draws the page into the bitmap inside the clip; transform holds the nine values of the
     * android.graphics.Matrix (Matrix.getValues order) from page points to bitmap pixels. The page is
     * drawn over what the bitmap holds.
     */
    @Implementation
    protected boolean render(int pageNum, Bitmap bitmap, int clipLeft, int clipTop, int clipRight, int clipBottom,
            float[] transform, int renderMode, int showAnnotTypes, boolean renderFormFields) throws IOException {
        AffineTransform toBitmap = new AffineTransform(
                transform[Matrix.MSCALE_X], transform[Matrix.MSKEW_Y],
                transform[Matrix.MSKEW_X], transform[Matrix.MSCALE_Y],
                transform[Matrix.MTRANS_X], transform[Matrix.MTRANS_Y]);
        doc().render(pageNum, bitmap, clipLeft, clipTop, clipRight, clipBottom, toBitmap,
                renderMode == RENDER_MODE_FOR_PRINT, showAnnotTypes != 0, false);
        return true;
    }
}
