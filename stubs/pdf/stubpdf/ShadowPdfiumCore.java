// Stands in for pdfium-android's native library (libjniPdfium and the pdfium it wraps) behind
// com.shockwave.pdfium.PdfiumCore, which android-pdf-viewer's PDFView reads and draws pages with.
// It shadows the native methods the viewer's calls reach (and getNumFd, which reads a field that only
// Android's FileDescriptor has); PdfiumCore's own Java code runs as it is. The work is done with PDFBox
// (PdfPages). Registered in src/test/resources/robolectric.properties, with com.shockwave.pdfium
// among the instrumented packages so that the shadow applies.
package stubpdf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.util.Size;

import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.shockwave.pdfium.PdfiumCore", isInAndroidSdk = false)
public class ShadowPdfiumCore {

    /** Descriptors handed out by getNumFd, by number, for nativeOpenDocument to read. */
    private static final Map<Integer, ParcelFileDescriptor> DESCRIPTORS = new ConcurrentHashMap<>();

    /** An open page: its document and index. */
    private static final class Page {
        final PdfPages doc;
        final int index;

        Page(PdfPages doc, int index) {
            this.doc = doc;
            this.index = index;
        }
    }

    /** A link annotation on a page. */
    private static final class Link {
        final PdfPages doc;
        final PDAnnotationLink annotation;

        Link(PdfPages doc, PDAnnotationLink annotation) {
            this.doc = doc;
            this.annotation = annotation;
        }
    }

    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fdObj) {
        int fd = fdObj.getFd();
        DESCRIPTORS.put(fd, fdObj);
        return fd;
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        ParcelFileDescriptor descriptor = DESCRIPTORS.remove(fd);
        if (descriptor == null) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        try {
            return PdfPages.open(descriptor.getFileDescriptor(), password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password.");
        } catch (IOException e) {
            throw new IOException("File not in PDF format or corrupted.", e);
        }
    }

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        try {
            return PdfPages.open(data, password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password.");
        } catch (IOException e) {
            throw new IOException("File not in PDF format or corrupted.", e);
        }
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) throws IOException {
        PdfPages.<PdfPages>get(docPtr).close(docPtr);
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return PdfPages.<PdfPages>get(docPtr).pageCount();
    }

    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        PdfPages doc = PdfPages.get(docPtr);
        doc.page(pageIndex);
        return PdfPages.handle(new Page(doc, pageIndex));
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
        PdfPages.release(pagePtr);
    }

    /** The page's size in pixels at the screen's dpi, as pdfium-android gives it: points * dpi / 72. */
    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        PdfPages doc = PdfPages.get(docPtr);
        return new Size((int) (doc.width(pageIndex) * dpi / 72), (int) (doc.height(pageIndex) * dpi / 72));
    }

    /**
     * Draws the page scaled to drawSizeHor x drawSizeVer with its top left corner at (startX, startY)
     * in the bitmap; the page's area is filled white first, as pdfium-android does.
     */
    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
            int drawSizeHor, int drawSizeVer, boolean renderAnnot) throws IOException {
        Page page = PdfPages.get(pagePtr);
        AffineTransform toBitmap = AffineTransform.getTranslateInstance(startX, startY);
        toBitmap.scale(drawSizeHor / page.doc.width(page.index), drawSizeVer / page.doc.height(page.index));
        page.doc.render(page.index, bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), toBitmap,
                false, renderAnnot, true);
    }

    /** The document information entry (Title, Author, ...), "" when absent, as FPDF_GetMetaText. */
    @Implementation
    protected String nativeGetDocumentMetaText(long docPtr, String tag) {
        String value = PdfPages.<PdfPages>get(docPtr).document.getDocumentInformation().getCOSObject().getString(tag);
        return value == null ? "" : value;
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) throws IOException {
        Page page = PdfPages.get(pagePtr);
        List<PDAnnotation> annotations = page.doc.page(page.index).getAnnotations();
        return annotations.stream().filter(a -> a instanceof PDAnnotationLink)
                .mapToLong(a -> PdfPages.handle(new Link(page.doc, (PDAnnotationLink) a))).toArray();
    }

    /** The page a link goes to (its destination or GoTo action), null when it goes to none. */
    @Implementation
    protected Integer nativeGetDestPageIndex(long docPtr, long linkPtr) throws IOException {
        Link link = PdfPages.get(linkPtr);
        PDDestination dest = link.annotation.getDestination();
        PDAction action = link.annotation.getAction();
        if (dest == null && action instanceof PDActionGoTo) {
            dest = ((PDActionGoTo) action).getDestination();
        }
        if (dest instanceof PDNamedDestination) {
            dest = link.doc.document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
        }
        if (dest instanceof PDPageDestination) {
            int index = ((PDPageDestination) dest).retrievePageNumber();
            return index < 0 ? null : index;
        }
        return null;
    }

    @Implementation
    protected String nativeGetLinkURI(long docPtr, long linkPtr) {
        Link link = PdfPages.get(linkPtr);
        PDAction action = link.annotation.getAction();
        return action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
    }

    /** The link's rectangle in page space (top is the greater y), as FPDFLink_GetAnnotRect. */
    @Implementation
    protected RectF nativeGetLinkRect(long linkPtr) {
        Link link = PdfPages.get(linkPtr);
        PDRectangle r = link.annotation.getRectangle();
        return new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
    }

    /**
     * FPDF_PageToDevice: a point in page space (y up) to the device box at (startX, startY) of
     * sizeX x sizeY, the page shown upright (its /Rotate applied) and turned rotate more quarter
     * turns clockwise.
     */
    @Implementation
    protected Point nativePageCoordsToDevice(long pagePtr, int startX, int startY, int sizeX, int sizeY,
            int rotate, double pageX, double pageY) {
        Page page = PdfPages.get(pagePtr);
        PDPage p = page.doc.page(page.index);
        PDRectangle box = p.getCropBox();
        double llx = box.getLowerLeftX(), lly = box.getLowerLeftY(), urx = box.getUpperRightX(), ury = box.getUpperRightY();
        // The point on the upright page: points from its top left corner.
        double x, y;
        switch (((p.getRotation() / 90) % 4 + 4) % 4) {
            case 1: x = pageY - lly; y = pageX - llx; break;
            case 2: x = urx - pageX; y = pageY - lly; break;
            case 3: x = ury - pageY; y = urx - pageX; break;
            default: x = pageX - llx; y = ury - pageY;
        }
        double w = page.doc.width(page.index), h = page.doc.height(page.index);
        for (int turn = 0; turn < ((rotate % 4) + 4) % 4; turn++) {
            double turnedX = h - y;
            y = x;
            x = turnedX;
            double t = w;
            w = h;
            h = t;
        }
        return new Point((int) Math.round(startX + x * sizeX / w), (int) Math.round(startY + y * sizeY / h));
    }
}
