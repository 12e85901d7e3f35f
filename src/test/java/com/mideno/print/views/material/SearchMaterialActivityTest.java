/*
 * Opens SearchMaterialActivity from the 素材 tab and checks that the word 打卡 returns exactly one
 * group with its title and category, and that searching with an empty box only shows a toast.
 */
package com.mideno.print.views.material;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 搜索 on the 素材 tab: the groups whose description or category hold the words. */
@RunWith(RobolectricTestRunner.class)
public class SearchMaterialActivityTest {

    /**
     * The shared path to the search screen; the tests need no login.
     */
    private static SearchMaterialActivity openSearch() throws Exception {
        MainActivity main = AppTestSupport.materialTab();
        AppTestSupport.click(main.findViewById(R.id.bt_seach));
        return AppTestSupport.next(SearchMaterialActivity.class);
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aWordFindsTheGroupsThatHoldIt() throws Exception {
        SearchMaterialActivity search = openSearch();
        search.<EditText>findViewById(R.id.search_edit).setText("打卡");
        AppTestSupport.click(search.findViewById(R.id.iv_search));
        RecyclerView found = search.findViewById(R.id.rv_common_group);
        // The adapter stays null until the first results arrive, so it is checked before its
        // count.
        AppTestSupport.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("期中复习打卡表，每天打一张\n", AppTestSupport.column(found, R.id.tv_title));
        assertEquals("学习打卡\n", AppTestSupport.column(found, R.id.sort_name));
    }

    @Test
    public void anEmptySearchAsksForWords() throws Exception {
        SearchMaterialActivity search = openSearch();
        // The box is left empty; the refusal toast appears synchronously, so it is read right
        // after the click.
        AppTestSupport.click(search.findViewById(R.id.iv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
