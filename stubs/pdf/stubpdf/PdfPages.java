// Stands in for the native PDF engines of the device: pdfium as built into pdfium-android
// (libjniPdfium, behind com.shockwave.pdfium.PdfiumCore) and the platform's pdfium client (libpdfclient,
// behind android.graphics.pdf.PdfRenderer). It does their work with Apache PDFBox: it opens a document,
// answers its page count and page sizes, and draws a page into an android.graphics.Bitmap.
// The shadows ShadowPdfiumCore, ShadowPdfProcessor and ShadowPdfDocumentProxy call it.
package stubpdf;

import android.graphics.Bitmap;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;

/** One open document; the natives' document, page and link pointers are handles into {@link #HANDLES}. */
public final class PdfPages {

    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    final PDDocument document;
    private final PDFRenderer renderer;

    private PdfPages(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    /** Opens the file behind the descriptor (read from offset 0, its position left as it was). */
    static long open(FileDescriptor fd, String password) throws IOException {
        FileChannel channel = new FileInputStream(fd).getChannel();
        ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
        while (buffer.hasRemaining() && channel.read(buffer, buffer.position()) >= 0) {
        }
        return open(buffer.array(), password);
    }

    /** Opens a document held in memory; a wrong or missing password throws PDFBox's InvalidPasswordException. */
    static long open(byte[] data, String password) throws IOException {
        PDDocument document = password == null ? Loader.loadPDF(data) : Loader.loadPDF(data, password);
        return handle(new PdfPages(document));
    }

    static long handle(Object o) {
        long h = NEXT.getAndIncrement();
        HANDLES.put(h, o);
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        Object o = HANDLES.get(handle);
        if (o == null) {
            throw new IllegalStateException("no open PDF object " + handle);
        }
        return (T) o;
    }

    static void release(long handle) {
        HANDLES.remove(handle);
    }

    /** Closes the document and forgets its handle. */
    void close(long handle) throws IOException {
        release(handle);
        document.close();
    }

    int pageCount() {
        return document.getNumberOfPages();
    }

    PDPage page(int index) {
        return document.getPage(index);
    }

    /** The page's width in points as shown: its crop box, turned by its /Rotate. */
    float width(int index) {
        PDPage page = page(index);
        PDRectangle box = page.getCropBox();
        return turned(page) ? box.getHeight() : box.getWidth();
    }

    float height(int index) {
        PDPage page = page(index);
        PDRectangle box = page.getCropBox();
        return turned(page) ? box.getWidth() : box.getHeight();
    }

    private static boolean turned(PDPage page) {
        return page.getRotation() % 180 != 0;
    }

    /**
     * Draws the page onto the bitmap's pixels inside [left, right) x [top, bottom): toBitmap maps
     * the shown page (points, origin top left) to bitmap pixels. What the page leaves unpainted keeps
     * the bitmap's pixels, unless whitePage, which first fills the page's own area white (pdfium-android
     * does this for the viewer).
     */
    void render(int index, Bitmap bitmap, int left, int top, int right, int bottom, AffineTransform toBitmap,
            boolean print, boolean annotations, boolean whitePage) throws IOException {
        left = Math.max(left, 0);
        top = Math.max(top, 0);
        right = Math.min(right, bitmap.getWidth());
        bottom = Math.min(bottom, bitmap.getHeight());
        int w = right - left;
        int h = bottom - top;
        if (w <= 0 || h <= 0) {
            return;
        }
        AffineTransform transform = AffineTransform.getTranslateInstance(-left, -top);
        transform.concatenate(toBitmap);

        BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = layer.createGraphics();
        g.setBackground(new Color(0, 0, 0, 0));
        g.transform(transform);
        synchronized (renderer) {
            renderer.setAnnotationsFilter(annotation -> annotations);
            renderer.renderPageToGraphics(index, g, 1f, 1f, print ? RenderDestination.PRINT : RenderDestination.VIEW);
        }
        g.dispose();

        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        BufferedImage base = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        base.setRGB(0, 0, w, h, pixels, 0, w);
        Graphics2D b = base.createGraphics();
        if (whitePage) {
            b.setColor(Color.WHITE);
            b.setComposite(AlphaComposite.Src);
            b.fill(transform.createTransformedShape(new java.awt.geom.Rectangle2D.Float(0, 0, width(index), height(index))));
            b.setComposite(AlphaComposite.SrcOver);
        }
        b.drawImage(layer, 0, 0, null);
        b.dispose();
        base.getRGB(0, 0, w, h, pixels, 0, w);
        bitmap.setPixels(pixels, 0, w, left, top, w, h);
    }
}
