/*
 * Runs the error-book jobs end to end under Robolectric with native graphics. Notebooks are made,
 * and a question picture is taken from the album, edited and saved to a notebook. The saved
 * question is then listed, shown and moved, and in the second test searched online and printed.
 * main must come first: it grants camera and storage and waits for MyApplication.oss to be
 * replaced, which the later upload uses. photograph, save and addBook are the shared steps. Each
 * test puts its picture into backend.pictures() before logging in, and server results are read
 * through StubServer.stored by table name.
 */
package com.mideno.print.views.errorbook;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintErrorSubjectNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/** 错题本: notebooks, a question photographed, edited, saved, listed, shown and moved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorBookJobTest {

    /**
     * pictures() is the directory AppTestSupport.picture writes into, and the album offers its
     * contents.
     */
    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    /** Logs in, with the camera and storage granted as the error-book tiles ask. */
    static MainActivity main() throws Exception {
        // The client is captured before login so the wait below can tell, by reference, when login
        // has put a new one in place.
        Object client = MyApplication.oss;
        MainActivity main = AppTestSupport.logInToMain("13900000028");
        // Granted on the application's shadow, so the tiles' permission checks pass without a
        // prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.waitFor(() -> MyApplication.oss != client); // the upload client MainActivity's get_sts_info answer builds
        return main;
    }

    /** 错题拍照 (ly_ytpy): the album's picture through the camera screen to the editor, then 确认 to BoostImageActivity. */
    static BoostImageActivity photograph(MainActivity main) throws Exception {
        return photograph(main, false);
    }

    /** As photograph(main); tryColour first asks for 饱和度 on the colour picture, which is refused. */
    static BoostImageActivity photograph(MainActivity main, boolean tryColour) throws Exception {
        AppTestSupport.clickAfterPause(main.findViewById(R.id.ly_ytpy));
        ErrorBookCameraActivity camera = AppTestSupport.next(ErrorBookCameraActivity.class);
        AppTestSupport.click(camera.findViewById(R.id.btn_imglist));
        AppTestSupport.pickPictures(camera, 1);
        ErrorPicEditActivity edit = AppTestSupport.next(ErrorPicEditActivity.class);
        if (tryColour) {
            AppTestSupport.click(edit.findViewById(R.id.tv_caise));
            AppTestSupport.click(edit.findViewById(R.id.btn_saturation));
            assertEquals("彩色照片无法使用该功能", ShadowToast.getTextOfLatestToast());
            AppTestSupport.click(edit.findViewById(R.id.tv_heibai));
        }
        AppTestSupport.click(edit.findViewById(R.id.btn_next));
        BoostImageActivity boost = AppTestSupport.next(BoostImageActivity.class);
        // Lets 1.5 s of posted main-looper work run, so the boost screen's views are ready before
        // callers tap them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        return boost;
    }

    /** Saves in AddErrorBookActivity to the book of that name with the remark; waits for 保存成功. */
    static void save(AddErrorBookActivity add, String book, String remark) throws Exception {
        View[] label = {null};
        // Waits for the book's label to appear among the labels. The one-element array lets the
        // lambda hand back the found view, since lambdas only capture effectively final locals.
        AppTestSupport.waitFor(() -> (label[0] = AppTestSupport.withText(add.findViewById(R.id.labels), book)) != null);
        // The click only happens when the label is not yet selected, so a book already selected
        // stays selected.
        if (!label[0].isSelected()) {
            AppTestSupport.click(label[0]);
        }
        add.<EditText>findViewById(R.id.edit_remark).setText(remark);
        // The title bar's right text is the save action; the wait below covers the asynchronous
        // save.
        AppTestSupport.click(add.findViewById(R.id.tv_right_title));
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void questionIsSavedListedShownAndMoved() throws Exception {
        AppTestSupport.picture(backend.pictures(), "question.png", "3x + 5 = 20");
        MainActivity main = main();

        // Two notebooks; an empty name is refused.
        AppTestSupport.clickAfterPause(main.findViewById(R.id.ly_bjb));
        NotesMainActivity notes = AppTestSupport.next(NotesMainActivity.class);
        // An empty name leaves the dialog open, since addBook only dismisses after a successful
        // create, so the test dismisses it itself.
        addBook(notes, "");
        assertEquals("请输入笔记本名称", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        addBook(notes, "数学");
        addBook(notes, "语文");
        notes.finish();

        // 错题拍照 → 编辑 (饱和度 is for the black-and-white picture only) → 保存笔记本 to 数学.
        BoostImageActivity boost = photograph(main, true);
        AppTestSupport.click(boost.findViewById(R.id.ly_errorbook));
        AddErrorBookActivity add = AppTestSupport.next(AddErrorBookActivity.class);
        save(add, "数学", "第三题");
        // One wrong record with the remark. is_black 1 holds because photograph switched back to
        // black-and-white.
        List<JSONObject> wrong = StubServer.stored("wrong");
        assertEquals(1, wrong.size());
        assertEquals("第三题", wrong.get(0).getString("remark"));
        assertEquals("1", wrong.get(0).getString("is_black"));
        boost.finish();

        // The book lists it; its detail shows the book and the remark.
        AppTestSupport.clickAfterPause(main.findViewById(R.id.ly_bjb));
        NotesMainActivity books = AppTestSupport.next(NotesMainActivity.class);
        View[] book = {null};
        // Rows load asynchronously, so each lookup retries until the row exists, then taps it.
        AppTestSupport.waitFor(() -> (book[0] = AppTestSupport.row(books.findViewById(R.id.recycle_view), "数学")) != null);
        AppTestSupport.click(book[0]);
        NotesListActivity list = AppTestSupport.next(NotesListActivity.class);
        View[] item = {null};
        AppTestSupport.waitFor(() -> (item[0] = AppTestSupport.row(list.findViewById(R.id.recycle_view), "第三题")) != null);
        AppTestSupport.click(item[0]);
        ErrorBookDetialActivity detail = AppTestSupport.next(ErrorBookDetialActivity.class);
        assertEquals("数学", detail.<TextView>findViewById(R.id.kemu).getText().toString());
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("第三题"));
        detail.finish();

        // 管理 → 移动 with nothing picked is refused; picked, it moves to 语文.
        AppTestSupport.click(list.findViewById(R.id.tv_right_title));
        AppTestSupport.click(list.findViewById(R.id.btn_move));
        assertEquals("请选择题目", ShadowToast.getTextOfLatestToast());
        AppTestSupport.clickRow(list.findViewById(R.id.recycle_view), "第三题");
        AppTestSupport.click(list.findViewById(R.id.btn_move));
        SelectNotesActivity select = AppTestSupport.next(SelectNotesActivity.class);
        AppTestSupport.clickRow(select.findViewById(R.id.recycle_view), "语文");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "转移成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finds the 语文 book's id among the stored nbook records. String.valueOf on both sides lets
        // a numeric and a text id compare equal, and if no such book exists the null left here
        // fails the assert.
        String chinese = null;
        for (JSONObject b : StubServer.stored("nbook")) {
            if ("语文".equals(b.getString("name"))) chinese = String.valueOf(b.get("id"));
        }
        assertEquals(chinese, String.valueOf(StubServer.stored("wrong").get(0).get("subject_id")));
        list.finish();
        books.finish();
    }

    @Test
    public void photoSearchIsSavedToABookAndItsQuestionPrinted() throws Exception {
        // The picture carries the equation, which the saved content is later expected to contain.
        AppTestSupport.picture(backend.pictures(), "question.png", "Solve 3x + 5 = 20");
        MainActivity main = main();
        BoostImageActivity boost = photograph(main);

        // 在线搜题: the picture is uploaded and the stand-in answers the question it reads. (Its
        // button takes a tap 3 s after the last guarded one, ClickUtils.isFastClickToast.)
        Thread.sleep(3100);
        AppTestSupport.click(boost.findViewById(R.id.ly_search));
        AppTestSupport.waitStarted(90);
        QuestionResultActivity result = AppTestSupport.next(QuestionResultActivity.class);
        // Lets the result screen's posted work run before tapping save.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        // 保存: a new book made on the save screen (an empty name is refused), the answer saved in it.
        AppTestSupport.click(result.findViewById(R.id.ly_save));
        AddErrorBookActivity add = AppTestSupport.next(AddErrorBookActivity.class);
        AppTestSupport.click(add.findViewById(R.id.add_class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the new-subject dialog with no name is refused with a toast.
        AppTestSupport.click(dialog.findViewById(R.id.comfirm));
        assertEquals("请输入科目名称", ShadowToast.getTextOfLatestToast());
        dialog.<EditText>findViewById(R.id.edit_name).setText("数学");
        AppTestSupport.click(dialog.findViewById(R.id.comfirm));
        AppTestSupport.waitFor(() -> "笔记本创建成功".equals(ShadowToast.getTextOfLatestToast()));
        save(add, "数学", "方程");
        JSONObject saved = StubServer.stored("wrong").get(0);
        // The saved record has type 3, and its content holds the equation read from the picture.
        // The content is also the failure message, to show what was stored.
        assertEquals("3", saved.getString("type"));
        assertTrue(saved.getString("content"), saved.getString("content").contains("3x + 5 = 20"));

        // 打印: connected through the Device tab, the question's preview goes to the printer.
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        AppTestSupport.clickAfterPause(result.findViewById(R.id.iv_include_right));
        PrePrintErrorSubjectNewActivity preview = AppTestSupport.next(PrePrintErrorSubjectNewActivity.class);
        ImageView shown = preview.findViewById(R.id.iv);
        // Polls up to 600 rounds of 100 ms looper time plus 20 ms real sleep until the preview
        // shows a BitmapDrawable with a bitmap. If time runs out the loop just ends, and the cast
        // below fails.
        for (int i = 0; i < 600 && !(shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() != null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        int height = ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight();
        AppTestSupport.clickAfterPause(preview.findViewById(R.id.btn_print));
        // Up to 600 rounds of idling and 100 ms sleeps, until the printer has received at least
        // one page.
        for (int i = 0; i < 600 && printer.pages().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("the printer received the question's page", !printer.pages().isEmpty() && printer.pages().get(0).height > 0);
        assertTrue(height > 0);
        preview.finish();
        result.finish();
        boost.finish();
        AppTestSupport.forgetPrinters();
    }

    /** Taps the 添加笔记本 tile, types the name and confirms; a name waits for 笔记本创建成功. */
    private static void addBook(NotesMainActivity notes, String name) throws Exception {
        // Waits for the add tile, since the grid fills asynchronously.
        View[] tile = {null};
        AppTestSupport.waitFor(() -> (tile[0] = AppTestSupport.row(notes.findViewById(R.id.recycle_view), "添加笔记本")) != null);
        AppTestSupport.click(tile[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.edit_name).setText(name);
        AppTestSupport.click(dialog.findViewById(R.id.comfirm));
        // An empty name is refused without a create, so there is nothing to wait for; the dialog
        // stays open and the caller checks the toast.
        if (!name.isEmpty()) {
            AppTestSupport.waitFor(() -> "笔记本创建成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast history keeps the next create's wait for the same text from
            // matching this one's toast.
            ShadowToast.reset();
            dialog.dismiss();
        }
    }
}
