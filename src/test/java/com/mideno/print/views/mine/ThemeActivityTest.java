/*
 * Launches the app, opens the theme screen from the Mine tab's ly_pf row, moves its pager to the
 * second page and confirms with the title bar's right button. After the success toast, a second
 * launch must paint the Mine tab in a fixed colour, so the choice has to outlive the relaunch.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine → 皮肤: the chosen theme is kept and the Mine tab uses it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theChosenThemeIsUsedByTheMineTab() throws Exception {
        ThemeActivity themes = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.ly_pf, ThemeActivity.class);
        themes.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        themes.findViewById(R.id.tv_include_right).performClick();
        assertEquals("主题设置成功，APP重启后生效", ShadowToast.getTextOfLatestToast());

        // The cast to ColorDrawable means any other background fails with a ClassCastException
        // rather than a colour mismatch.
        assertEquals(0xFFF0F6FF, ((ColorDrawable) AppTestSupport.mineTab(AppTestSupport.launch()).getBackground()).getColor());
    }
}
