package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.material.DrxDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Following a member from the rank list (Material tab → 达人榜): 关注 and the member's 粉丝. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
        MyApplication.mUser = null;
        AppTestSupport.register("13800000081", "secret1");
        AppTestSupport.logIn("13800000081", "secret1");
    }

    @After
    public void stopServer() throws Exception {
        AppTestSupport.waitFor(() -> true);
        StubServer.stop();
    }

    @Test
    public void aFollowedMemberIsListedInFollowsAndCountsAFan() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = MineTab.mine(main);
        AppTestSupport.waitFor(() -> "0".equals(mine.<TextView>findViewById(R.id.tv_att).getText().toString()));
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(1);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_drx) != null);
        DrxDetailActivity ranks = MineTab.click(main, R.id.ly_drx, DrxDetailActivity.class);

        View member = HelpAndFeedbackTest.row(ranks.findViewById(R.id.rv_common_group), 0);
        assertEquals("小象手账", member.<TextView>findViewById(R.id.nick_name).getText().toString());
        member.findViewById(R.id.btn_att).performClick();
        AppTestSupport.waitFor(() -> StubServer.stored("concern").size() == 1);
        AppTestSupport.waitFor(() -> "1".equals(mine.<TextView>findViewById(R.id.tv_att).getText().toString()));

        AttrActivity follows = MineTab.click(mine, R.id.ly_att, AttrActivity.class);
        View followed = HelpAndFeedbackTest.row(follows.findViewById(R.id.recycle_view), 0);
        assertEquals("小象手账", followed.<TextView>findViewById(R.id.name).getText().toString());

        FriendDetailActivity friend = MineTab.click(member, R.id.iv_avatar, FriendDetailActivity.class);
        TextView fans = friend.findViewById(R.id.tv_fenshi);
        AppTestSupport.waitFor(() -> "369".equals(fans.getText().toString()));
    }
}
