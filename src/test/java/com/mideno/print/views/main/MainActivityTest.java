/*
 * Checks MainActivity's tab bar and the line choice on its third tab. Picking the second entry in
 * the popup's type list and confirming starts BQMainActivity. BQMainActivity is then built from
 * that intent to show it sets up.
 */
package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theStartOpensMainActivityOnItsThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        CommonTabLayout tabs = activity.findViewById(R.id.apartment_main_tab_layout);
        // Three tabs; index 2 is the last one, titled 我的.
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(2).getText().toString());
    }

    @Test
    public void choosingTheLabelLineOpensBQMainActivity() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(2);
        // The tab's content appears after the switch, so ly_select is used only once it exists.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.ly_select) != null);

        activity.findViewById(R.id.ly_select).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView types = content.findViewById(R.id.recycle_view);
        // Measuring and laying out the list by hand creates its row views; before that
        // getChildAt(1) may return null.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        types.getChildAt(1).performClick();
        content.findViewById(R.id.comfirm).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BQMainActivity.class.getName(), next.getComponent().getClassName());
        // Building BQMainActivity with the started intent checks that it sets up from what
        // MainActivity passed.
        Robolectric.buildActivity(BQMainActivity.class, next).setup();
    }
}
