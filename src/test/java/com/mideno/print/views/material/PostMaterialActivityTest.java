/*
 * Posts a two-picture group through PostMaterialActivity and then finds it with the tab's search.
 * Pictures placed in backend.pictures() are picked through the AppTestSupport picker helpers.
 * openPost grants permissions, waits for MyApplication.oss and the five category labels, and types
 * the description. publish waits out the button's guard and taps. The refusal test skips the
 * category and expects a toast and no "material" record.
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** 发布素材 from the 素材 tab: two pictures from the picker, a category, a description. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostMaterialActivityTest {

    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    /** Logged in, the tab's publish button (camera and storage granted, as the user would). */
    private static PostMaterialActivity openPost(MainActivity main) throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Waits for MyApplication.oss to be set before opening the post screen.
        AppTestSupport.waitFor(() -> MyApplication.oss != null);
        AppTestSupport.click(main.findViewById(R.id.btn_publish));
        PostMaterialActivity post = AppTestSupport.next(PostMaterialActivity.class);
        // Five label children means the categories have loaded, so label indexes are stable.
        AppTestSupport.waitFor(() -> post.<LabelsView>findViewById(R.id.labels).getChildCount() == 5);
        post.<EditText>findViewById(R.id.text_edit).setText("寒假每日打卡表");
        return post;
    }

    /** The publish button, after its 3 s guard between taps. */
    private static void publish(PostMaterialActivity post) throws Exception {
        // A real 3100 ms sleep: the 3 s guard plus 100 ms of margin.
        Thread.sleep(3100);
        AppTestSupport.click(post.findViewById(R.id.iv_include_right));
    }

    @Test
    public void aGroupOfTwoPicturesIsPostedAndFoundBySearch() throws Exception {
        AppTestSupport.picture(backend.pictures(), "a.png", "寒假");
        AppTestSupport.picture(backend.pictures(), "b.png", "打卡");
        AppTestSupport.registerAndLogIn("13900000029");
        MainActivity main = AppTestSupport.materialTab();
        PostMaterialActivity post = openPost(main);
        // Label index 1 is the category stored as tag_id "2" and shown as 学习打卡 in the search
        // result.
        AppTestSupport.click(post.<LabelsView>findViewById(R.id.labels).getChildAt(1));
        RecyclerView pictures = AppTestSupport.layOut(post.findViewById(R.id.recycle_view));
        // The first cell of the picture list holds the add button.
        AppTestSupport.click(pictures.getChildAt(0).findViewById(R.id.btn_add));
        AppTestSupport.pickPictures(post, 2);
        // Two of a maximum of 12 pictures chosen.
        AppTestSupport.waitFor(() -> post.<TextView>findViewById(R.id.tv_select_img).getText().toString().equals("上传图片(2/12)"));
        publish(post);

        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("发布素材后，请耐心等待管理员审核", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        List<JSONObject> kept = StubServer.stored("material");
        assertEquals(1, kept.size());
        assertEquals("2", kept.get(0).getString("tag_id"));
        JSONArray images = kept.get(0).getJSONArray("material");
        assertEquals(2, images.size());
        // Each stored image_url is fetched with a new OkHttpClient and must answer 200, showing
        // that both uploads can be fetched; the URL is the failure message.
        for (Object image : images) {
            String url = ((JSONObject) image).getString("image_url");
            assertEquals(url, 200, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().code());
        }
        // Confirming the dialog closes the post screen.
        AppTestSupport.click(done.findViewById(R.id.comfirm));
        assertTrue(post.isFinishing());

        // The tab's search finds it.
        AppTestSupport.click(main.findViewById(R.id.bt_seach));
        SearchMaterialActivity search = AppTestSupport.next(SearchMaterialActivity.class);
        search.<EditText>findViewById(R.id.search_edit).setText("寒假");
        // 寒假 is in the new group's description, so the search must return just this group.
        AppTestSupport.click(search.findViewById(R.id.iv_search));
        RecyclerView found = search.findViewById(R.id.rv_common_group);
        AppTestSupport.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("寒假每日打卡表\n", AppTestSupport.column(found, R.id.tv_title));
        assertEquals("学习打卡\n", AppTestSupport.column(found, R.id.sort_name));
    }

    @Test
    public void postingWithoutACategoryIsRefused() throws Exception {
        AppTestSupport.registerAndLogIn("13900000029");
        PostMaterialActivity post = openPost(AppTestSupport.materialTab());
        publish(post);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.stored("material").isEmpty());
    }
}
