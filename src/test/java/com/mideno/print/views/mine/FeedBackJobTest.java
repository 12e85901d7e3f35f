/*
 * Sends feedback with two pictures from FeedBackActivity and checks that both images were stored
 * and can be fetched. openFeedback logs in, grants permissions, switches to tab 2 and goes through
 * ly_help to the feedback screen. layOut forces a layout so list rows exist to click. storedImages
 * asks the server directly for the user's feedback list. The second test submits without content
 * and expects a toast.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackJobTest {

    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    @Test
    public void feedbackWithTwoPicturesStoresBothImages() throws Exception {
        AppTestSupport.picture(backend.pictures(), "a.png", "A");
        AppTestSupport.picture(backend.pictures(), "b.png", "B");
        FeedBackActivity feedback = openFeedback();
        RecyclerView machines = feedback.findViewById(R.id.mode_recycle_view);
        // Waits for the machine list to load before choosing from it.
        AppTestSupport.waitFor(() -> machines.getAdapter().getItemCount() > 0);
        feedback.<EditText>findViewById(R.id.text_edit).setText("打印有白线");
        feedback.<EditText>findViewById(R.id.set_phone_edit).setText("13900000007");
        AppTestSupport.click(feedback.findViewById(R.id.tv_machine));
        // Laid out after tv_machine opens the list, so child 0 exists to click.
        layOut(machines);
        AppTestSupport.click(machines.getChildAt(0).findViewById(R.id.item_ly));

        RecyclerView pictures = feedback.findViewById(R.id.recycle_view);
        layOut(pictures);
        AppTestSupport.click(pictures.getChildAt(0).findViewById(R.id.btn_add));
        AppTestSupport.pickPictures(feedback, 2);
        TextView count = feedback.findViewById(R.id.tv_select_img);
        // Two of a maximum of 4 pictures chosen.
        AppTestSupport.waitFor(() -> count.getText().toString().equals("上传图片(2/4)"));
        // Laid out again after adding pictures and after submitting, so the list's changed rows
        // are built.
        layOut(pictures);
        AppTestSupport.click(feedback.findViewById(R.id.iv_include_right));
        layOut(pictures);

        // Polls the server, not the screen, until the newest feedback holds two images.
        AppTestSupport.waitFor(() -> storedImages().size() == 2);
        for (Object image : storedImages()) {
            String url = ((JSONObject) image).getString("image_url");
            assertEquals(url, 200, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().code());
        }
    }

    @Test
    public void feedbackWithoutContentAsksForIt() throws Exception {
        FeedBackActivity feedback = openFeedback();
        feedback.<EditText>findViewById(R.id.set_phone_edit).setText("13900000007");
        // Advances the main looper three seconds before the submit tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        AppTestSupport.click(feedback.findViewById(R.id.iv_include_right));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in, then Mine → 帮助 (CommonProListActivity) → 问题反馈, with the permissions it asks for. */
    private static FeedBackActivity openFeedback() throws Exception {
        MainActivity main = AppTestSupport.logInToMain("13900000007");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(2);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_help) != null && MyApplication.oss != null);
        AppTestSupport.click(main.findViewById(R.id.ly_help));
        CommonProListActivity help = AppTestSupport.next(CommonProListActivity.class);
        AppTestSupport.click(help.findViewById(R.id.feedback));
        return AppTestSupport.next(FeedBackActivity.class);
    }

    private static void layOut(RecyclerView list) {
        // Measure specs of 0 mean UNSPECIFIED in both directions; the layout then fixes 1000×2000,
        // which is enough to create the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /** The images of the feedback the stand-in lists for the logged-in user (none when it has none). */
    private static JSONArray storedImages() throws Exception {
        // A POST to the API base URL from the mideno.api.url system property, with empty
        // parameters and the logged-in user's PHPSESSID, so the list returned is that user's.
        Request request = new Request.Builder().url(System.getProperty("mideno.api.url") + "set/get_feedback_list")
                .post(ParamUtil.requestBody(new HashMap<>()).build())
                .addHeader("cookie", "PHPSESSID=" + MyApplication.mUser.getSessid()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JSONArray list = JSON.parseArray(JSON.parseObject(body).getString("data"));
        // Takes only the first feedback's images; an empty list yields an empty array, so size()
        // is 0 and the wait keeps polling.
        return list.isEmpty() ? new JSONArray() : list.getJSONObject(0).getJSONArray("images");
    }
}
