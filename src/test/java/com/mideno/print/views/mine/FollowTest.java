/*
 * Drives the app through Robolectric against the backend that the rule provides, with a member
 * logged in before each test, to check following a member from the rank list. Each test opens
 * MainActivity, switches the bottom tab layout to index 1, waits for the rank entry and taps
 * through to DrxDetailActivity, whose first row is the member under test. One test follows that
 * member from the row and checks the Mine tab's follow count, the follows list and the member's
 * fan count. The other follows from a material detail page and checks that the member's collect
 * count is unchanged on return.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.material.DrxDetailActivity;
import com.mideno.print.views.material.MaterialDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Following a member from the rank list (Material tab → 达人榜): 关注 and the member's 粉丝. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    /**
     * Each test starts logged in as this member, so the follows and counts read on the Mine tab
     * belong to it.
     */
    @Before
    public void logIn() throws Exception {
        AppTestSupport.registerAndLogIn("13800000081");
    }

    @Test
    public void aFollowedMemberIsListedInFollowsAndCountsAFan() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = AppTestSupport.mineTab(main);
        // Waiting for "0" first makes sure the Mine tab has loaded its count, so the later change
        // to "1" comes from the follow and not from the first load.
        AppTestSupport.waitFor(() -> "0".equals(mine.<TextView>findViewById(R.id.tv_att).getText().toString()));
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(1);
        // The rank entry belongs to the tab just selected and may not exist until that tab's view
        // is built, hence the wait before tapping it.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_drx) != null);
        DrxDetailActivity ranks = AppTestSupport.tap(main, R.id.ly_drx, DrxDetailActivity.class);

        View member = AppTestSupport.waitForRow(ranks.findViewById(R.id.rv_common_group), 0);
        assertEquals("小象手账", member.<TextView>findViewById(R.id.nick_name).getText().toString());
        member.findViewById(R.id.btn_att).performClick();
        // The first wait proves the follow reached the server as exactly one concern record. The
        // second proves the Mine tab, which is already open, refreshed its counter.
        AppTestSupport.waitFor(() -> StubServer.stored("concern").size() == 1);
        AppTestSupport.waitFor(() -> "1".equals(mine.<TextView>findViewById(R.id.tv_att).getText().toString()));

        AttrActivity follows = AppTestSupport.tap(mine, R.id.ly_att, AttrActivity.class);
        View followed = AppTestSupport.waitForRow(follows.findViewById(R.id.recycle_view), 0);
        assertEquals("小象手账", followed.<TextView>findViewById(R.id.name).getText().toString());

        // member is a row of the rank screen opened earlier, which stays alive, so its avatar can
        // still be tapped after the follows list has been visited.
        FriendDetailActivity friend = AppTestSupport.tap(member, R.id.iv_avatar, FriendDetailActivity.class);
        TextView fans = friend.findViewById(R.id.tv_fenshi);
        // The fan count is polled rather than read once because it is filled in after the page
        // opens.
        AppTestSupport.waitFor(() -> "369".equals(fans.getText().toString()));
    }

    @Test
    public void followingAMemberFromTheirGroupLeavesItsCollectCountOnTheirPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(1);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_drx) != null);
        DrxDetailActivity ranks = AppTestSupport.tap(main, R.id.ly_drx, DrxDetailActivity.class);
        View member = AppTestSupport.waitForRow(ranks.findViewById(R.id.rv_common_group), 0);
        FriendDetailActivity friend = AppTestSupport.tap(member, R.id.iv_avatar, FriendDetailActivity.class);
        RecyclerView groups = friend.findViewById(R.id.rv_common_group);
        // The collect text is captured before the follow so it can be compared after coming back
        // to this page.
        String collects = AppTestSupport.waitForRow(groups, 0).<TextView>findViewById(R.id.tv_collect).getText().toString();

        AppTestSupport.click(AppTestSupport.row(groups, 0));
        MaterialDetailActivity detail = AppTestSupport.next(MaterialDetailActivity.class);
        AppTestSupport.click(detail.findViewById(R.id.btn_att));
        // Both conditions must hold: the server holds one concern record, and the detail screen's
        // follow button now shows an image created from btn_sc.
        AppTestSupport.waitFor(() -> StubServer.stored("concern").size() == 1 && R.drawable.btn_sc
                == shadowOf(detail.<ImageView>findViewById(R.id.btn_att).getDrawable()).getCreatedFromResId());
        // Returning to the member page lets it redraw; the first group row is then read again and
        // must show the same collect text.
        AppTestSupport.comeBack(friend);
        assertEquals(collects, AppTestSupport.row(groups, 0).<TextView>findViewById(R.id.tv_collect).getText().toString());
    }
}
