/*
 * Tests the 素材 tab through AppTestSupport helpers: group lists per category, a group's detail
 * screen, following an author from the follow list, and a guest's publish tap. As the expected
 * strings show, column joins each row's text with a newline after every entry. The follow test
 * keeps the first row's collect count and follows from the detail screen. It waits for a stored
 * concern and the row's new button image, then checks the count is unchanged.
 */
package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.material.MaterialDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The 素材 tab: its categories' groups from the backend, and a group's detail. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTabTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void eachCategoryListsItsGroupsAndAGroupOpensItsDetail() throws Exception {
        MainActivity main = AppTestSupport.materialTab();
        // 热门 lists every group, newest first.
        assertEquals("标签达人\n学霸笔记\n贴纸收藏家\n打卡少女\n小象手账\n小象手账\n",
                AppTestSupport.column(AppTestSupport.groupList(main), R.id.nick_name));

        // Switching category reloads the list; waiting for exactly two items keeps the 热门 rows
        // from being read as the new ones.
        AppTestSupport.chooseCategory(main, "手账贴纸");
        AppTestSupport.waitFor(() -> AppTestSupport.groupList(main).getAdapter() != null
                && AppTestSupport.groupList(main).getAdapter().getItemCount() == 2);
        assertEquals("春日手账贴纸，小花和云朵\n手账日期贴，一月到十二月\n",
                AppTestSupport.column(AppTestSupport.groupList(main), R.id.tv_title));

        // Opens the group whose row carries this title, the second of the two listed, so the
        // detail checks below belong to that group rather than to the first row.
        MaterialDetailActivity detail = AppTestSupport.openGroup(main, "手账日期贴，一月到十二月");
        assertEquals("小象手账", detail.<TextView>findViewById(R.id.nick_name).getText().toString());
        assertEquals("手账贴纸", detail.<TextView>findViewById(R.id.sort_name).getText().toString());
        assertEquals("960", detail.<TextView>findViewById(R.id.tv_view).getText().toString());
    }

    @Test
    public void followingAGroupsAuthorLeavesItsCollectCountOnTheFollowList() throws Exception {
        AppTestSupport.registerAndLogIn("13900000061");
        MainActivity main = AppTestSupport.materialTab();
        AppTestSupport.click(main.findViewById(R.id.concron_tv));
        RecyclerView follows = main.findViewById(R.id.concron_ly).findViewById(R.id.rv_common_group);
        // waitForRow returns the first row once it exists; its collect count is kept to compare
        // after following.
        String collects = AppTestSupport.waitForRow(follows, 0).<TextView>findViewById(R.id.tv_collect).getText().toString();
        AppTestSupport.click(AppTestSupport.row(follows, 0));
        MaterialDetailActivity detail = AppTestSupport.next(MaterialDetailActivity.class);
        AppTestSupport.click(detail.findViewById(R.id.btn_att));
        // Two signals are required: StubServer has stored a concern, and the first row's follow
        // button drawable was created from btn_sc.
        AppTestSupport.waitFor(() -> !StubServer.stored("concern").isEmpty() && R.drawable.btn_sc == shadowOf(
                AppTestSupport.row(follows, 0).<ImageView>findViewById(R.id.btn_att).getDrawable()).getCreatedFromResId());
        // Following changes the button but must leave the collect count the same.
        assertEquals(collects, AppTestSupport.row(follows, 0).<TextView>findViewById(R.id.tv_collect).getText().toString());
    }

    @Test
    public void aGuestsPublishAsksForALogin() throws Exception {
        MainActivity main = AppTestSupport.materialTab();
        AppTestSupport.click(main.findViewById(R.id.btn_publish));
        // A guest's publish tap starts LoginDialog; the following check finds no further started
        // activity.
        AppTestSupport.nextIntent(LoginDialog.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
