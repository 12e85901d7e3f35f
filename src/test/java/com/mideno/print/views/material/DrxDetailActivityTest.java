/*
 * Walks the 素材 tab's ly_drx entry to DrxDetailActivity and then, by tapping 小象手账, to
 * FriendDetailActivity. darenPage asserts the five-row list on the way and returns the opened
 * page. One test reads the profile fields and two groups. The other taps follow as a guest,
 * expects LoginDialog and finds nothing stored under "concern".
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.mine.FriendDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 达人榜 on the 素材 tab: the 达人秀 list and a 达人's own page. */
@RunWith(RobolectricTestRunner.class)
public class DrxDetailActivityTest {

    /** From the tab's 达人榜, the 达人秀 list, a tap on 小象手账: that 达人's page. */
    private static FriendDetailActivity darenPage() throws Exception {
        MainActivity main = AppTestSupport.materialTab();
        AppTestSupport.click(main.findViewById(R.id.ly_drx));
        DrxDetailActivity list = AppTestSupport.next(DrxDetailActivity.class);
        RecyclerView darens = list.findViewById(R.id.rv_common_group);
        // Polls until all five rows have arrived, since the list loads after the activity starts.
        AppTestSupport.waitFor(() -> darens.getAdapter().getItemCount() == 5);
        // AppTestSupport.column gives each row's nick_name text followed by a newline, so this
        // string also fixes the row order.
        assertEquals("小象手账\n打卡少女\n贴纸收藏家\n学霸笔记\n标签达人\n", AppTestSupport.column(darens, R.id.nick_name));
        // Picks the row by its visible text rather than by index.
        AppTestSupport.clickRow(darens, "小象手账");
        return AppTestSupport.next(FriendDetailActivity.class);
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aDarensPageShowsTheirProfileAndGroups() throws Exception {
        FriendDetailActivity page = darenPage();
        TextView name = page.findViewById(R.id.username);
        AppTestSupport.waitFor(() -> name.getText().toString().equals("小象手账"));
        assertEquals("签名：每天做一页手账", page.<TextView>findViewById(R.id.sing).getText().toString());
        // Read only after the name wait above, which is the sign that the profile request has
        // filled the page.
        assertEquals("368", page.<TextView>findViewById(R.id.tv_fenshi).getText().toString());
        RecyclerView groups = page.findViewById(R.id.rv_common_group);
        AppTestSupport.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("春日手账贴纸，小花和云朵\n手账日期贴，一月到十二月\n", AppTestSupport.column(groups, R.id.remark));
    }

    @Test
    public void followingADarenAsksAGuestToLogIn() throws Exception {
        FriendDetailActivity page = darenPage();
        TextView name = page.findViewById(R.id.username);
        AppTestSupport.waitFor(() -> name.getText().toString().equals("小象手账"));
        AppTestSupport.click(page.findViewById(R.id.btn_att));
        // No login happens on this path, so the follow tap must lead to LoginDialog, and no
        // concern record may reach StubServer.
        AppTestSupport.nextIntent(LoginDialog.class);
        assertTrue(StubServer.stored("concern").isEmpty());
    }
}
