package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.material.MaterialDetailActivity;
import com.mideno.print.views.material.MaterialSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The 素材 tab: its categories' groups from the backend, and a group's detail. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTabTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        MaterialSteps.closeAll();
        StubServer.stop();
    }

    @Test
    public void eachCategoryListsItsGroupsAndAGroupOpensItsDetail() throws Exception {
        MainActivity main = MaterialSteps.openTab();
        // 热门 lists every group, newest first.
        assertEquals("标签达人\n学霸笔记\n贴纸收藏家\n打卡少女\n小象手账\n小象手账\n",
                MaterialSteps.column(MaterialSteps.groupList(main), R.id.nick_name));

        MaterialSteps.chooseCategory(main, "手账贴纸");
        AppTestSupport.waitFor(() -> MaterialSteps.groupList(main).getAdapter() != null
                && MaterialSteps.groupList(main).getAdapter().getItemCount() == 2);
        assertEquals("春日手账贴纸，小花和云朵\n手账日期贴，一月到十二月\n",
                MaterialSteps.column(MaterialSteps.groupList(main), R.id.tv_title));

        MaterialDetailActivity detail = MaterialSteps.openGroup(main, "手账日期贴，一月到十二月");
        assertEquals("小象手账", detail.<TextView>findViewById(R.id.nick_name).getText().toString());
        assertEquals("手账贴纸", detail.<TextView>findViewById(R.id.sort_name).getText().toString());
        assertEquals("960", detail.<TextView>findViewById(R.id.tv_view).getText().toString());
    }

    @Test
    public void aGuestsPublishAsksForALogin() throws Exception {
        MainActivity main = MaterialSteps.openTab();
        MendSteps.click(main.findViewById(R.id.btn_publish));
        MendSteps.nextIntent(main, LoginDialog.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
