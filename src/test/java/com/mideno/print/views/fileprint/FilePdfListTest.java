/*
 * Checks how FileActivity lists documents from the phone's storage. Before each test five files
 * are written under the storage root: one each of PDF, DOCX, DOC and TXT, and a PNG that no tab
 * should show. The first test walks the kind tabs and the name search. The other two check the
 * gates: no user opens LoginDialog, and storage mounted afresh sends FileActivity to the
 * all-files-access settings page.
 */
package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.main.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubhost.HostStorage;

/**
 * 文档打印 (FileActivity) lists the documents on the phone's storage by kind (PDF, Word, TXT); its
 * search finds them by name; it needs a user and all-files access.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePdfListTest {

    private File root;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        root = AppTestSupport.storage();
        // File contents are only minimal bytes, enough for the file to exist under a name and
        // extension.
        AppTestSupport.put(root, "Download/说明书.pdf", "%PDF-1.4\n%%EOF\n");
        AppTestSupport.put(root, "Download/合同.docx", "PK");
        AppTestSupport.put(root, "Documents/旧合同.doc", "doc");
        AppTestSupport.put(root, "Documents/笔记.txt", "买牛奶");
        AppTestSupport.put(root, "DCIM/photo.png", "png");
    }

    @Test
    public void eachTabListsItsKindAndSearchFindsAFileByName() throws Exception {
        FileActivity files = AppTestSupport.openFiles(AppTestSupport.loggedInForFiles());

        AppTestSupport.tap(files.findViewById(R.id.word_tv));
        RecyclerView words = files.findViewById(R.id.recycle_view_word);
        // Compared as sets, because the two Word files' order is not fixed by this test.
        assertEquals(new HashSet<>(Arrays.asList("旧合同.doc", "合同.docx")), new HashSet<>(AppTestSupport.texts(words, R.id.name)));
        AppTestSupport.tap(files.findViewById(R.id.txt_tv));
        assertEquals(Arrays.asList("笔记.txt"), AppTestSupport.texts(files.findViewById(R.id.recycle_view_txt), R.id.name));
        AppTestSupport.tap(files.findViewById(R.id.pdf_tv));
        assertEquals(Arrays.asList("说明书.pdf"), AppTestSupport.texts(files.findViewById(R.id.recycle_view_pdf), R.id.name));
        // 全部: the four documents, not the picture.
        AppTestSupport.tap(files.findViewById(R.id.all_tv));
        // The 全部 tab holds the four documents; the PNG is left out.
        assertEquals(4, files.fileList.size());

        AppTestSupport.tap(files.findViewById(R.id.iv_search));
        FileSearchActivity search = AppTestSupport.next(FileSearchActivity.class);
        // Results follow the typed text without a tap on a search button.
        search.<EditText>findViewById(R.id.search_edit).setText("笔记");
        RecyclerView found = search.findViewById(R.id.recycle_view);
        assertEquals(Arrays.asList("笔记.txt"), AppTestSupport.texts(found, R.id.name));
        AppTestSupport.row(found, "笔记.txt").performClick();
        TxtDetailActivity detail = AppTestSupport.next(TxtDetailActivity.class);
        // The detail screen receives a FileDetail whose path is the file's absolute path on
        // storage.
        assertEquals(new File(root, "Documents/笔记.txt").getAbsolutePath(),
                ((FileDetail) detail.getIntent().getSerializableExtra("info")).getPath());

        // A name on no file: no rows.
        search.<EditText>findViewById(R.id.search_edit).setText("发票");
        assertTrue(AppTestSupport.texts(found, R.id.name).isEmpty());
    }

    @Test
    public void withoutAUserTheTileAsksForALogin() throws Exception {
        // MainActivity is built without logging in, so no user exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.drain();
        AppTestSupport.click(main.findViewById(R.id.ly_file));
        assertNotNull(AppTestSupport.next(LoginDialog.class));
        // Only the login dialog opens; no other activity is started from the tile.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutAllFilesAccessTheSettingsPageOpens() {
        // The storage mounted again, as on a new install: the switch off.
        HostStorage.mount();
        FileActivity files = Robolectric.buildActivity(FileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileActivity.class)).setup().get();
        // With the access switch off, FileActivity's first started intent is the all-files-access
        // settings action.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(files).getNextStartedActivity().getAction());
    }
}
