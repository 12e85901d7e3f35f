/*
 * Checks that InsertDialogActivity's 不再提示 choice is remembered per kind of document. A GBK text
 * file and a Word file are written to storage, and each is opened from its FileActivity tab
 * through the open helper. The text file's insert first asks, then goes straight to
 * StickerActivity. The Word file still asks, and 取消 starts nothing.
 */
package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.sticker.StickerActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 插入编辑 from a document opened in 文档打印: InsertDialogActivity asks first; its 不再提示 is kept
 * for that kind of document (TXT, Word) alone.
 */
@RunWith(RobolectricTestRunner.class)
public class FileInsertTest {

    private File root;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        // storage() gives the root the document lists scan; each test writes its files under it
        // before opening FileActivity.
        root = AppTestSupport.storage();
    }

    private static <A extends android.app.Activity> A open(FileActivity files, int tab, int list, String name, Class<A> detail) throws Exception {
        // Taps the tab and drains pending work so the list is filled before the row is found and
        // clicked. The activity the click started is returned as the given class.
        AppTestSupport.tap(files.findViewById(tab));
        AppTestSupport.drain();
        AppTestSupport.row(files.findViewById(list), name).performClick();
        return AppTestSupport.next(detail);
    }

    @Test
    public void notAskingAgainHoldsForTextFilesOnly() throws Exception {
        File note = new File(root, "Documents/便签.txt");
        note.getParentFile().mkdirs();
        // Written in GBK, so the editor's ocr_text only equals the line below if the text screen
        // decodes it as GBK.
        java.nio.file.Files.write(note.toPath(), "周五交作业\n".getBytes(java.nio.charset.Charset.forName("GBK")));
        FileWordPrintTest.docx(root, "Download/通知.docx", "放假通知");
        MainActivity main = AppTestSupport.loggedInForFiles();
        FileActivity files = AppTestSupport.openFiles(main);
        TxtDetailActivity txt = open(files, R.id.txt_tv, R.id.recycle_view_txt, "便签.txt", TxtDetailActivity.class);

        AppTestSupport.tap(txt.findViewById(R.id.ly_insert));
        InsertDialogActivity dialog = AppTestSupport.next(InsertDialogActivity.class);
        // 不再提示 is ticked before confirming, so the choice is saved as the dialog closes.
        AppTestSupport.tap(dialog.findViewById(R.id.un_notice));
        AppTestSupport.tap(dialog.findViewById(R.id.dialog_confirm));
        Intent editor = shadowOf(dialog).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), editor.getComponent().getClassName());
        // The file's text, with its trailing newline, is passed to the editor unchanged.
        assertEquals("周五交作业\n", editor.getStringExtra("ocr_text"));
        assertTrue(dialog.isFinishing());

        // Asked not to again: the text goes straight to the editor.
        AppTestSupport.tap(txt.findViewById(R.id.ly_insert));
        // With the choice saved, the insert tap on the text screen starts the editor itself, with
        // no dialog in between.
        Intent again = shadowOf(txt).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), again.getComponent().getClassName());

        // A Word document still asks; 取消 closes the dialog and opens nothing.
        WordDetailActivity word = open(files, R.id.word_tv, R.id.recycle_view_word, "通知.docx", WordDetailActivity.class);
        // Waits until the Word preview's WebView has loaded a URL before tapping insert.
        com.mideno.print.AppTestSupport.waitFor(() -> shadowOf(word.<android.webkit.WebView>findViewById(R.id.webview_pre)).getLastLoadedUrl() != null);
        AppTestSupport.tap(word.findViewById(R.id.ly_insert));
        InsertDialogActivity wordDialog = AppTestSupport.next(InsertDialogActivity.class);
        // The Word document's text reaches the dialog in the txt extra, with a trailing newline
        // added.
        assertEquals("放假通知\n", wordDialog.getIntent().getStringExtra("txt"));
        AppTestSupport.tap(wordDialog.findViewById(R.id.dialog_cancel));
        assertTrue(wordDialog.isFinishing());
        // Cancel finishes the dialog and starts no activity.
        assertNull(shadowOf(wordDialog).getNextStartedActivity());
    }
}
