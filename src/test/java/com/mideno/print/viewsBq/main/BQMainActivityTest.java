/*
 * Walks the label line's four main tabs from last to first. For each one it checks the tab's
 * title, the ViewPager's position and one view found only on that page. It then opens 我的 and uses
 * ly_select's popup to switch machine type. Choosing the first type and confirming must start
 * MainActivity, store select_xyb as true and finish this screen.
 */
package com.mideno.print.viewsBq.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.viewsBq.LabelLine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The label line's main screen: its four tabs, and 切换机型 back to the mini printers. */
@RunWith(RobolectricTestRunner.class)
public class BQMainActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theTabsShowTheirPagesAndTheMachineTypeSwitchesBack() throws Exception {
        BQMainActivity main = LabelLine.open("13800000311");
        // The tab layout's first child holds the tab views, one per pager page, in index order 0
        // to 3.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.apartment_main_tab_layout)).getChildAt(0);
        int[] pageViews = {R.id.btn_mydevice, R.id.edit_key, R.id.draft_tv, R.id.ly_select};
        String[] titles = {"首页", "发现", "草稿", "我的"};
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.apartment_main_view_pager);
        // Clicking from the last tab down means tab 0 is clicked only after another page has been
        // shown.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], title(tabs.getChildAt(i)));
            assertEquals(i, pager.getCurrentItem());
            // The page's marker view is looked up through the whole activity, so the check passes
            // once that page's views are attached.
            assertTrue(titles[i], main.findViewById(pageViews[i]) != null);
        }

        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ly_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.recycle_view);
        AppTestSupport.layOut(types);
        // Type row 0 is the one that leads back to MainActivity. Confirming it is what stores the
        // select_xyb flag checked below.
        types.getChildAt(0).performClick();
        pop.findViewById(R.id.comfirm).performClick();

        AppTestSupport.nextIntent(MainActivity.class);
        // SPUtil.get is given a default of false, so a missing key fails this assertion too.
        assertTrue((boolean) SPUtil.get(main, "select_xyb", false));
        assertTrue(main.isFinishing());
    }

    /** The tab's title text. */
    private static String title(View tab) {
        if (tab instanceof android.widget.TextView) {
            return ((android.widget.TextView) tab).getText().toString();
        }
        if (tab instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
                String t = title(((ViewGroup) tab).getChildAt(i));
                if (t != null && !t.isEmpty()) {
                    return t;
                }
            }
        }
        return null;
    }
}
