/*
 * Checks the rows of the Mine tab against the backend rule, with one member logged in before each
 * test. Several tests first create data directly, either through publish or through
 * AppTestSupport.post with the logged-in session id. That data is a published group, a collection
 * folder with two pictures, or a mileage record for a second member. Each test then launches the
 * app, taps a Mine row and checks what the opened screen lists. The channel and customer service
 * rows are checked only for a loaded image. The business form test checks the empty-name toast and
 * then the name the server stored.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The Mine tab's rows: my materials, collections, courses, channel, customer service, 招商合作. */
@RunWith(RobolectricTestRunner.class)
public class MineItemsTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        AppTestSupport.registerAndLogIn("13800000091");
    }

    /**
     * Shorthand for reading a text view from a list row; the generic findViewById result is
     * inferred as TextView.
     */
    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void myMaterialsListThePublishedGroup() throws Exception {
        // Published before launch, so the first row of My Materials is this group.
        AppTestSupport.publish("厨房标签");

        MyMaterialActivity mine = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_sucai, MyMaterialActivity.class);
        View row = AppTestSupport.waitForRow(mine.findViewById(R.id.recycle_view), 0);
        assertEquals("厨房标签", text(row, R.id.tv_title).getText().toString());
        assertEquals("手账贴纸", text(row, R.id.sort_name).getText().toString());
    }

    @Test
    public void aCollectionFolderShowsItsPictures() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("name", "厨房");
        // Creates the folder through the API and keeps the id it returns, which the picture
        // request needs as mc_id.
        String folder = JSON.parseObject(AppTestSupport.post("Collect/add_collect_group", params, MyApplication.mUser.getSessid())).getString("id");
        params.clear();
        params.put("mm_id", "1006");
        params.put("mc_id", folder);
        // Two picture ids are added, so the folder's detail list has a row at index 1 for the
        // final wait to find.
        params.put("ids", "10061,10062");
        AppTestSupport.post("Collect/add_mc_image", params, MyApplication.mUser.getSessid());

        MyCollectMaterialActivity folders = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_sc, MyCollectMaterialActivity.class);
        View row = AppTestSupport.waitForRow(folders.findViewById(R.id.recycle_view), 0);
        assertEquals("厨房", text(row, R.id.name).getText().toString());
        row.performClick();
        MyCollectMaterialDetailActivity pictures = AppTestSupport.next(MyCollectMaterialDetailActivity.class);
        assertEquals("厨房", pictures.<TextView>findViewById(R.id.title_tv).getText().toString());
        AppTestSupport.waitForRow(pictures.findViewById(R.id.recycle_view), 1);
    }

    @Test
    public void coursesRankTheMembersByMileage() throws Exception {
        // A second member records mileage 250. The first member then logs back in, so the ranking
        // should show the second member first and the current member as rank 2.
        AppTestSupport.registerAndLogIn("13800000092");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("mileage", "250");
        params.put("device", "XiangYinBao_X3");
        AppTestSupport.post("Member/add_mileage", params, MyApplication.mUser.getSessid());
        AppTestSupport.logIn("13800000091", "secret1");

        CourseActivity courses = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_lc, CourseActivity.class);
        TextView myRank = courses.findViewById(R.id.rank_num);
        AppTestSupport.waitFor(() -> "2".equals(myRank.getText().toString()));
        View first = AppTestSupport.waitForRow(courses.findViewById(R.id.recycle_view), 0);
        assertEquals("用户0092", text(first, R.id.name).getText().toString());
        // Mileage 250 is shown as "2.5m", so the displayed value is the mileage divided by 100.
        assertEquals("2.5m", text(first, R.id.length).getText().toString());
    }

    @Test
    public void theChannelAndCustomerServiceShowTheServedQrPicture() throws Exception {
        View mine = AppTestSupport.mineTab(AppTestSupport.launch());
        ChannelActivity channel = AppTestSupport.tap(mine, R.id.ly_fensi, ChannelActivity.class);
        ImageView qr = channel.findViewById(R.id.channel_img);
        AppTestSupport.waitFor(() -> qr.getDrawable() != null);

        mine.findViewById(R.id.btn_wxkf).performClick();
        // The service dialog is taken to be the latest dialog once it contains an img view; its
        // picture loads later, hence the second wait.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img) != null);
        Dialog service = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> ((ImageView) service.findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void theBusinessFormNeedsANameThenIsKept() throws Exception {
        ZsActivity form = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_zs, ZsActivity.class);
        form.findViewById(R.id.btn_post).performClick();
        // Submitting with the name empty is refused with a toast.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        form.<EditText>findViewById(R.id.set_name_edit).setText("王经理");
        form.<EditText>findViewById(R.id.set_phone_edit).setText("13900000009");
        form.<EditText>findViewById(R.id.set_remark_edit).setText("想做代理");
        AppTestSupport.waitFor(() -> true);
        form.findViewById(R.id.btn_post).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The first business record on the server carries the name typed above.
        assertEquals("王经理", StubServer.stored("business").get(0).getString("name"));
    }
}
