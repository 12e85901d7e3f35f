/*
 * Opens one group's MaterialDetailActivity, mostly through loggedInDetail, and checks what like,
 * comment and follow taps change on screen and in StubServer's stores. The like test also goes
 * back to the 素材 tab's row to see the same count there. The empty-comment test shows that the
 * check happens before any request.
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** A group's detail, opened from the 素材 tab: like, comment, follow the author. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailActivityTest {

    /**
     * The group every test here opens; its mm_id on the server is 1001 and its author's id is 201,
     * as the assertions below expect.
     */
    private static final String GROUP = "手账日期贴，一月到十二月";

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aLikeIsKeptAndCountedOnTheDetailAndTheTab() throws Exception {
        AppTestSupport.registerAndLogIn("13900000029");
        MainActivity main = AppTestSupport.materialTab();
        MaterialDetailActivity detail = AppTestSupport.openGroup(main, GROUP);
        TextView likes = detail.findViewById(R.id.tv_zan);
        // 70 before the tap and 71 after it: one like adds exactly one.
        assertEquals("70", likes.getText().toString());

        AppTestSupport.click(detail.findViewById(R.id.iv_zan_group));
        AppTestSupport.waitFor(() -> likes.getText().toString().equals("71"));
        // Exactly one record under "dz", tagged with the group's mm_id.
        List<JSONObject> kept = StubServer.stored("dz");
        assertEquals(1, kept.size());
        assertEquals("1001", kept.get(0).getString("mm_id"));
        // The tab's row shows the new count too.
        TextView rowLikes = AppTestSupport.row(AppTestSupport.groupList(main), GROUP).findViewById(R.id.tv_zan);
        assertEquals("71", rowLikes.getText().toString());
    }

    @Test
    public void aCommentIsListedUnderTheGroup() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail(GROUP);
        detail.<EditText>findViewById(R.id.edit_comment).setText("日期贴很实用");
        AppTestSupport.click(detail.findViewById(R.id.btn_comment));

        RecyclerView comments = detail.findViewById(R.id.comment_recycleview);
        // Polls because the comment list is refilled only after the server answers.
        AppTestSupport.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("日期贴很实用\n", AppTestSupport.column(comments, R.id.comment));
        assertEquals("评论 1", detail.<TextView>findViewById(R.id.comment_size).getText().toString());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", StubServer.stored("comment").get(0).getString("mm_id"));
    }

    @Test
    public void anEmptyCommentAsksForContent() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail(GROUP);
        // Taps with the edit box untouched, so the check runs synchronously: the toast is read
        // without waiting and the comment store stays empty.
        AppTestSupport.click(detail.findViewById(R.id.btn_comment));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.stored("comment").isEmpty());
    }

    @Test
    public void followingTheAuthorIsKept() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail(GROUP);
        AppTestSupport.click(detail.findViewById(R.id.btn_att));
        AppTestSupport.waitFor(() -> !StubServer.stored("concern").isEmpty());
        assertEquals("201", StubServer.stored("concern").get(0).getString("target_id"));
        // The follow is stored against the author's id 201 with type "1".
        assertEquals("1", StubServer.stored("concern").get(0).getString("type"));
        // The button shows the author followed.
        assertEquals(R.drawable.btn_sc, shadowOf(detail.<ImageView>findViewById(R.id.btn_att).getDrawable()).getCreatedFromResId());
    }
}
