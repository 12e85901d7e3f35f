/*
 * Covers the path from a group's collect button through 新建收藏夹 into CreateFileActivity.
 * newFolderFor opens the folder popup on a logged-in detail, waits for its empty notice and taps
 * add_tv. One test names the folder and checks what StubServer stored: the folder, four entries
 * tied to it, a toast and the detail's count. The other checks that a blank name is refused before
 * anything is sent.
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Collecting a group from its detail into a folder made on the spot (收藏到 → 新建收藏夹). */
@RunWith(RobolectricTestRunner.class)
public class CreateFileActivityTest {

    /** Logged in, a group's detail, its collect button, 新建收藏夹 in the folder list. */
    private static CreateFileActivity newFolderFor(MaterialDetailActivity detail) throws Exception {
        AppTestSupport.click(detail.findViewById(R.id.iv_collect_group));
        // The folder list is the content of the most recent PopupWindow, found through the
        // application shadow rather than by id.
        View folders = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        // The empty notice shows only once the user's folder list has loaded with no folders, so
        // this is the cue that add_tv is ready.
        AppTestSupport.waitFor(() -> folders.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        AppTestSupport.click(folders.findViewById(R.id.add_tv));
        return AppTestSupport.next(CreateFileActivity.class);
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theGroupIsCollectedIntoTheNewFolder() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail("手账日期贴，一月到十二月");
        CreateFileActivity create = newFolderFor(detail);
        assertEquals("创建收藏夹", create.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        create.<EditText>findViewById(R.id.edit_name).setText("日期贴");
        AppTestSupport.click(create.findViewById(R.id.tv_include_right));

        // Waits for both the screen closing and all four entry records, because the entries are
        // stored after the folder and checking earlier would see a partial set.
        AppTestSupport.waitFor(() -> create.isFinishing() && StubServer.stored("entry").size() == 4);
        List<JSONObject> folders = StubServer.stored("folder");
        assertEquals("日期贴", folders.get(0).getString("name"));
        // Every entry must point to the new folder through mc_id and to the group 1001 through
        // mm_id.
        for (JSONObject entry : StubServer.stored("entry")) {
            assertEquals(folders.get(0).getString("id"), entry.getString("mc_id"));
            assertEquals("1001", entry.getString("mm_id"));
        }
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("收藏成功"));
        // Four pictures more in the group's count.
        assertEquals("138", detail.<TextView>findViewById(R.id.tv_collect).getText().toString());
    }

    @Test
    public void aFolderWithoutANameIsRefused() throws Exception {
        MaterialDetailActivity detail = AppTestSupport.loggedInDetail("手账日期贴，一月到十二月");
        CreateFileActivity create = newFolderFor(detail);
        // Two spaces count as no name: the refusal toast is read right after the click with no
        // wait, and the folder store must stay empty.
        create.<EditText>findViewById(R.id.edit_name).setText("  ");
        AppTestSupport.click(create.findViewById(R.id.tv_include_right));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.stored("folder").isEmpty());
    }
}
