// Stands in for the native open of android.graphics.pdf.PdfProcessor.create, the step under
// android.graphics.pdf.PdfRenderer's constructor that hands the file descriptor to the platform's pdfium
// client (PdfDocumentProxy.createFromFd). Here the file behind the descriptor is opened with PDFBox
// (PdfPages) and wrapped in a PdfDocumentProxy whose natives ShadowPdfDocumentProxy does; the rest of
// PdfRenderer and PdfProcessor (checks, default matrix, page bookkeeping) runs as it is.
// Registered in src/test/resources/robolectric.properties.
package stubpdf;

import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfDocumentProxy;
import android.graphics.pdf.PdfProcessor;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = PdfProcessor.class, isInAndroidSdk = false, minSdk = Build.VERSION_CODES.VANILLA_ICE_CREAM)
public class ShadowPdfProcessor {

    @RealObject
    private PdfProcessor realProcessor;

    /** Opens the document; the errors are the ones create gives for the native load's results. */
    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        if (input == null) {
            throw new NullPointerException("Input FD cannot be null");
        }
        realProcessor.ensurePdfDestroyed();
        long handle;
        try {
            handle = PdfPages.open(input.getFileDescriptor(), params != null ? params.getPassword() : null);
        } catch (InvalidPasswordException e) {
            throw new SecurityException("Password required to access document");
        } catch (IOException e) {
            throw new IOException("Unable to load the document!", e);
        }
        PdfDocumentProxy proxy = ReflectionHelpers.callConstructor(PdfDocumentProxy.class,
                ClassParameter.from(long.class, handle),
                ClassParameter.from(int.class, PdfPages.<PdfPages>get(handle).pageCount()));
        ReflectionHelpers.setField(realProcessor, "mPdfDocument", proxy);
    }
}
