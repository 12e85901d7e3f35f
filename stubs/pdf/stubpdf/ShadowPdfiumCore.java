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
import java.awt.geom.Point2D;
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

    /** FPDF_PageToDevice: a point in page space to the device box (start, size), turned by rotate quarter turns. */
    @Implementation
    protected Point nativePageCoordsToDevice(long pagePtr, int startX, int startY, int sizeX, int sizeY,
            int rotate, double pageX, double pageY) {
        Page page = PdfPages.get(pagePtr);
        PDPage p = page.doc.page(page.index);
        PDRectangle box = p.getCropBox();
        // The page box in unit square terms (u right, v up), then pdfium's display corners per turn.
        double u = (pageX - box.getLowerLeftX()) / box.getWidth();
        double v = (pageY - box.getLowerLeftY()) / box.getHeight();
        double x0, y0, x1, y1, x2, y2;
        switch (((rotate + p.getRotation() / 90) % 4 + 4) % 4) {
            case 1:
                x0 = startX + sizeX; y0 = startY + sizeY; x1 = startX; y1 = startY + sizeY; x2 = startX + sizeX; y2 = startY;
                break;
            case 2:
                x0 = startX + sizeX; y0 = startY; x1 = startX + sizeX; y1 = startY + sizeY; x2 = startX; y2 = startY;
                break;
            case 3:
                x0 = startX; y0 = startY; x1 = startX + sizeX; y1 = startY; x2 = startX; y2 = startY + sizeY;
                break;
            default:
                x0 = startX; y0 = startY + sizeY; x1 = startX; y1 = startY; x2 = startX + sizeX; y2 = startY + sizeY;
        }
        Point2D.Double d = new Point2D.Double(x0 + u * (x2 - x0) + v * (x1 - x0), y0 + u * (y2 - y0) + v * (y1 - y0));
        return new Point((int) Math.round(d.x), (int) Math.round(d.y));
    }
}
