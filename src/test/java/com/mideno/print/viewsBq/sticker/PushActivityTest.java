/*
 * Publishes label templates through PushActivity against the stub server and checks what the
 * server stored and what the template lists show afterwards. Each test logs a new user in, opens
 * BQMainActivity so upload credentials land in MyApplication.oss, writes a small PNG as the label
 * picture, and opens PushActivity with a draft JSON the way the editor's 发布 does. Publishing is
 * judged by the success or error toast and by the records StubServer keeps under
 * "published_lable". Several tests capture the previous oss value first and wait for a different
 * one, because that field is static and may still hold a value from an earlier test.
 */
package com.mideno.print.viewsBq.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.MouldListBO;
import com.mideno.print.views.MyApplication;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.mideno.print.viewsBq.mould.MouldListActivity;
import com.mideno.print.viewsBq.mould.ScMouldActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Robolectric runs the activities, while the network calls go to the stub server set up by the
 * backend rule.
 */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    /**
     * Makes the stub backend available for each test.
     */
    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        // A logged-in user is needed to publish, and logging in finishes asynchronously, so setup
        // waits until MyApplication.mUser is set.
        AppTestSupport.registerAndLogIn("13800000032");
        AppTestSupport.waitFor(() -> MyApplication.mUser != null);
    }

    /** Opens PushActivity as BqStickerActivity's 发布 does, with the draft and its picture, once its kinds are loaded. */
    private static PushActivity openPush(String draft, File picture) throws Exception {
        // The extras are the keys PushActivity reads: the draft JSON, the paper type and the
        // picture path.
        Intent intent = new Intent(MyApplication.context, PushActivity.class)
                .putExtra("label_draft", draft).putExtra("pager_type", "1").putExtra("lable_img", picture.getPath());
        PushActivity push = AppTestSupport.build(PushActivity.class, intent);
        Spinner kinds = push.findViewById(R.id.sort_spinner);
        // Type and category spinners fill from the server; publishing earlier could send no
        // category.
        AppTestSupport.waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 0);
        return push;
    }

    @Test
    public void aPublishedLabelAppearsInTheLabelList() throws Exception {
        // The label line's main screen gets the upload credentials, as SelectActivity's 标签打印机 leads there.
        AppTestSupport.build(BQMainActivity.class, new Intent(MyApplication.context, BQMainActivity.class));
        // Publishing uploads pictures, so the test waits for the upload credentials before going
        // on.
        AppTestSupport.waitFor(() -> MyApplication.oss != null);

        // What BqStickerActivity hands over on 发布: the draft as JSON, the paper and the drawn label.
        File picture = new File(MyApplication.context.getCacheDir(), "label.png");
        // An all-black 80×60 PNG stands for the drawn label picture that would be uploaded as the
        // cover.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A draft with one text sticker and an empty lable_name, so the name comes only from the
        // field on the screen.
        String draft = "{\"id\":7,\"time\":7,\"lable_width\":40,\"lable_height\":30,\"lable_name\":\"\",\"version\":\"1\","
                + "\"pager_type\":\"1\",\"draftStickers\":[{\"type\":1,\"editContent\":\"书架\",\"textSize\":48,\"width\":300}]}";
        PushActivity push = openPush(draft, picture);

        push.<EditText>findViewById(R.id.lable_name).setText("书架标签");
        // Tapping 发布 uploads the picture and posts the template; the toast below marks that the
        // post went through.
        push.findViewById(R.id.btn_push).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("上传云模板成功"));
        // Exactly one stored record shows the template was posted once.
        assertEquals(1, StubServer.stored("published_lable").size());

        // The type's template list (BQMaterialFragment opens it with the type's key) shows it first.
        MouldListActivity list = AppTestSupport.build(MouldListActivity.class,
                new Intent(MyApplication.context, MouldListActivity.class).putExtra("course_id", "1").putExtra("title", "生活"));
        // Waits until the list view exists, has its adapter and that adapter holds loaded data.
        AppTestSupport.waitFor(() -> {
            RecyclerView rv = list.findViewById(R.id.rv_common_group);
            return rv != null && rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0;
        });
        RecyclerView rv = list.findViewById(R.id.rv_common_group);
        List<?> shown = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals("书架标签", ((MouldListBO) shown.get(0)).getLable_name());
        // The cover URL must point at the local stub server, showing the picture was uploaded
        // there and not left as a local path.
        assertTrue(((MouldListBO) shown.get(0)).getCover().startsWith("http://127.0.0.1:"));

        // And the user's own template list (我的 → ScMouldActivity) holds it.
        ScMouldActivity mine = AppTestSupport.build(ScMouldActivity.class, new Intent(MyApplication.context, ScMouldActivity.class));
        RecyclerView own = mine.findViewById(R.id.rv_common_group);
        // The user is new for this test, so their own list must hold exactly the one template just
        // published.
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) own.getAdapter()).getData().size() == 1);
        assertEquals("书架标签", ((MouldListBO) ((BaseQuickAdapter<?, ?>) own.getAdapter()).getData().get(0)).getLable_name());
    }

    @Test
    public void aLabelWithoutANameIsNotPublished() throws Exception {
        // An empty sticker list keeps this test about the name check alone, with no pictures to
        // upload.
        String draft = "{\"id\":8,\"time\":8,\"lable_width\":40,\"lable_height\":30,\"lable_name\":\"\",\"version\":\"1\","
                + "\"pager_type\":\"1\",\"draftStickers\":[]}";
        // The earlier value is kept so the wait below needs fresh credentials from this test's own
        // BQMainActivity.
        Object earlier = MyApplication.oss;
        AppTestSupport.build(BQMainActivity.class, new Intent(MyApplication.context, BQMainActivity.class));
        AppTestSupport.waitFor(() -> MyApplication.oss != null && MyApplication.oss != earlier);
        File picture = new File(MyApplication.context.getCacheDir(), "unnamed.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank, fully transparent picture is enough here, since publishing is expected to
            // stop before any upload is used.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PushActivity push = openPush(draft, picture);

        push.<EditText>findViewById(R.id.lable_name).setText("");
        push.findViewById(R.id.btn_push).performClick();

        // The toast text is matched exactly as the app shows it.
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("情输入标签名称"));
        // Nothing may be stored when the name is empty.
        assertEquals(0, StubServer.stored("published_lable").size());
    }

    @Test
    public void aLabelWithPicturesAfterItsTextPublishesEveryPicture() throws Exception {
        Object earlier = MyApplication.oss;
        AppTestSupport.build(BQMainActivity.class, new Intent(MyApplication.context, BQMainActivity.class));
        AppTestSupport.waitFor(() -> MyApplication.oss != null && MyApplication.oss != earlier);
        File picture = new File(MyApplication.context.getCacheDir(), "pictures.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A text first, then two pictures: every picture is uploaded and sent by its stored key.
        String draft = "{\"id\":9,\"time\":9,\"lable_width\":40,\"lable_height\":30,\"lable_name\":\"\",\"version\":\"1\","
                + "\"pager_type\":\"1\",\"draftStickers\":[{\"type\":1,\"editContent\":\"书架\",\"textSize\":48,\"width\":300},"
                + "{\"type\":0,\"path\":\"" + picture.getPath() + "\"},{\"type\":0,\"path\":\"" + picture.getPath() + "\"}]}";
        PushActivity push = openPush(draft, picture);

        push.<EditText>findViewById(R.id.lable_name).setText("图片标签");
        push.findViewById(R.id.btn_push).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("上传云模板成功"));
        String sent = StubServer.stored("published_lable").get(0).getString("data");
        // Counts the occurrences of the upload key prefix: splitting "a K b K c" gives 3 parts,
        // minus one is 2, so each picture must be sent by its key.
        assertEquals(2, sent.split("url_data_img/ElePrint_").length - 1);
        // No local path may remain in the sent data; each picture must be replaced by its uploaded
        // key.
        assertFalse(sent.contains(picture.getPath()));
    }

    /** The label line's main screen gets fresh upload credentials; then the drawn label is saved under this name. */
    private static File labelPicture(String name) throws Exception {
        // Same pattern as the tests above: wait for credentials that differ from any earlier ones,
        // then write a blank 80×60 PNG under the given name in the cache folder.
        Object earlier = MyApplication.oss;
        AppTestSupport.build(BQMainActivity.class, new Intent(MyApplication.context, BQMainActivity.class));
        AppTestSupport.waitFor(() -> MyApplication.oss != null && MyApplication.oss != earlier);
        File picture = new File(MyApplication.context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Shared draft with one text sticker and no pictures, used where only type and category
     * matter.
     */
    private static final String TEXT_DRAFT = "{\"id\":10,\"time\":10,\"lable_width\":40,\"lable_height\":30,\"lable_name\":\"\","
            + "\"version\":\"1\",\"pager_type\":\"1\",\"draftStickers\":[{\"type\":1,\"editContent\":\"书架\",\"textSize\":48,\"width\":300}]}";

    /** Names the label and taps 发布, until the template is stored; what was posted. */
    private static JSONObject publish(PushActivity push, String name) throws Exception {
        push.<EditText>findViewById(R.id.lable_name).setText(name);
        push.findViewById(R.id.btn_push).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("上传云模板成功"));
        // The first stored record is returned; the callers publish once and read only that record.
        return StubServer.stored("published_lable").get(0);
    }

    @Test
    public void aLabelIsPublishedUnderACategoryOfTheChosenType() throws Exception {
        PushActivity push = openPush(TEXT_DRAFT, labelPicture("office.png"));
        Spinner kinds = push.findViewById(R.id.sort_spinner);
        // 办公: its categories (价签, 文件) replace 生活's, 价签 shown first.
        push.<Spinner>findViewById(R.id.type_spinner).setSelection(1);
        // The category list is refilled asynchronously; seeing 价签 selected confirms the new
        // categories are in place.
        AppTestSupport.waitFor(() -> "价签".equals(kinds.getSelectedItem()));

        JSONObject sent = publish(push, "办公标签");
        // The chosen type and its first category are sent as "2" and "13".
        assertEquals("2", sent.getString("lable_type"));
        assertEquals("13", sent.getString("type_id"));
    }

    @Test
    public void goingBackToTheFirstTypeAndCategoryPublishesUnderThem() throws Exception {
        PushActivity push = openPush(TEXT_DRAFT, labelPicture("first.png"));
        Spinner types = push.findViewById(R.id.type_spinner);
        Spinner kinds = push.findViewById(R.id.sort_spinner);
        // Switching to the second type and back checks that the first type's categories, led by
        // 收纳, are loaded again.
        types.setSelection(1);
        AppTestSupport.waitFor(() -> "价签".equals(kinds.getSelectedItem()));
        types.setSelection(0);
        AppTestSupport.waitFor(() -> "收纳".equals(kinds.getSelectedItem()));
        // The category is moved off and back onto the first entry, so the last selection made is
        // index 0.
        kinds.setSelection(1);
        AppTestSupport.waitFor(() -> true);
        kinds.setSelection(0);
        AppTestSupport.waitFor(() -> true);

        JSONObject sent = publish(push, "生活标签");
        // After going back, the post carries the first type "1" and its first category "11".
        assertEquals("1", sent.getString("lable_type"));
        assertEquals("11", sent.getString("type_id"));
    }

    @Test
    public void aFailedPictureUploadIsToldAndNothingIsPublished() throws Exception {
        File picture = labelPicture("failing.png");
        // The draft's picture has been deleted since the label was made: its upload fails.
        String draft = "{\"id\":11,\"time\":11,\"lable_width\":40,\"lable_height\":30,\"lable_name\":\"\",\"version\":\"1\","
                + "\"pager_type\":\"1\",\"draftStickers\":[{\"type\":0,\"path\":\"" + picture.getParent() + "/gone.png\"}]}";
        PushActivity push = openPush(draft, picture);

        push.<EditText>findViewById(R.id.lable_name).setText("图片标签");
        push.findViewById(R.id.btn_push).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("上传图片失败，请重试！"));
        // After the failure the loading message view must be absent from the screen.
        assertNull(push.findViewById(R.id.loading_msg));
        // A failed picture upload must leave nothing stored.
        assertEquals(0, StubServer.stored("published_lable").size());
    }

    @Test
    public void aRetryAfterAFailedPictureUploadPublishesEveryPicture() throws Exception {
        File picture = labelPicture("retry.png");
        // The second file does not exist yet, so the first attempt fails on it.
        File second = new File(picture.getParent(), "later.png");
        String draft = "{\"id\":12,\"time\":12,\"lable_width\":40,\"lable_height\":30,\"lable_name\":\"\",\"version\":\"1\","
                + "\"pager_type\":\"1\",\"draftStickers\":[{\"type\":0,\"path\":\"" + picture.getPath() + "\"},"
                + "{\"type\":0,\"path\":\"" + second.getPath() + "\"}]}";
        PushActivity push = openPush(draft, picture);
        push.<EditText>findViewById(R.id.lable_name).setText("重试标签");
        push.findViewById(R.id.btn_push).performClick();
        // The first picture is uploaded, the second fails; by the retry it can be read.
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("上传图片失败，请重试！"));
        // Copying the first picture to the second path makes the file readable before the retry.
        java.nio.file.Files.copy(picture.toPath(), second.toPath());

        // The retry uses the same screen and draft; both pictures must be uploaded and sent by
        // key.
        push.findViewById(R.id.btn_push).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("上传云模板成功"));
        String sent = StubServer.stored("published_lable").get(0).getString("data");
        assertEquals(2, sent.split("url_data_img/ElePrint_").length - 1);
        // No path inside the cache folder may remain, so neither picture is sent as a local path.
        assertFalse(sent.contains(picture.getParent()));
    }

    @Test
    public void backToTemplatesKeepsTheChosenTypeWithItsCategories() throws Exception {
        PushActivity push = openPush(TEXT_DRAFT, labelPicture("back.png"));
        Spinner kinds = push.findViewById(R.id.sort_spinner);
        push.<Spinner>findViewById(R.id.type_spinner).setSelection(1);
        AppTestSupport.waitFor(() -> "价签".equals(kinds.getSelectedItem()));
        // 经典语录 and back to 模板: the categories of 办公 come again.
        AppTestSupport.tap(push.findViewById(R.id.type_jdyl));
        AppTestSupport.waitFor(() -> "励志".equals(kinds.getSelectedItem()));
        // Back on 模板, the categories of the second type chosen earlier, led by 价签, must come
        // again.
        AppTestSupport.tap(push.findViewById(R.id.type_mould));
        AppTestSupport.waitFor(() -> "价签".equals(kinds.getSelectedItem()));

        JSONObject sent = publish(push, "办公标签");
        assertEquals("2", sent.getString("lable_type"));
        // The post still carries the type and category chosen before switching tabs.
        assertEquals("13", sent.getString("type_id"));
    }
}
