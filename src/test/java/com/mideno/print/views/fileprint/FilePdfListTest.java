package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubhost.HostStorage;

/** Document print: a PDF on the phone's storage is listed on FileActivity's PDF tab. */
@RunWith(RobolectricTestRunner.class)
public class FilePdfListTest {

    @Test
    public void pdfOnStorageIsListed() throws Exception {
        File root = HostStorage.mount();
        HostStorage.grantAllFilesAccess();
        File download = new File(root, "Download");
        download.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(download, "说明书.pdf"))) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        }
        try (FileOutputStream out = new FileOutputStream(new File(download, "notes.txt"))) {
            out.write("notes".getBytes(StandardCharsets.US_ASCII));
        }

        // As the Device tab's 文档打印 opens it.
        FileActivity files = Robolectric.buildActivity(FileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileActivity.class)).setup().get();
        // All-files access granted: no trip to the settings page.
        assertNull(shadowOf(files).getNextStartedActivity());
        files.findViewById(R.id.pdf_tv).performClick();
        RecyclerView pdfs = files.findViewById(R.id.recycle_view_pdf);
        AppTestSupport.waitFor(() -> pdfs.getAdapter().getItemCount() == 1);
        pdfs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pdfs.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        pdfs.findViewsWithText(found, "说明书", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void withoutAllFilesAccessTheSettingsPageOpens() {
        HostStorage.mount();
        FileActivity files = Robolectric.buildActivity(FileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileActivity.class)).setup().get();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(files).getNextStartedActivity().getAction());
    }
}
