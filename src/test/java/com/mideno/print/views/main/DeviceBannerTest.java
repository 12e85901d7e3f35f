/*
 * Starts MainActivity and waits until the Device tab's banner pager holds three pages from the
 * backend and at least one page view. It then taps the first page and checks that HtmlActivity
 * opens with that banner's title and loads its address in the WebView.
 */
package com.mideno.print.views.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.mine.HtmlActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Device tab's banner opens its page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBannerTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void theFirstBannerOpensHtmlActivityWithItsTitleAndAddress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; the pages are the pager's children, not the
        // banner's.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // A child count above zero means a page view exists, so there is something to click.
        AppTestSupport.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3
                && pages.getChildCount() > 0);

        pages.getChildAt(0).performClick();
        HtmlActivity page = AppTestSupport.next(HtmlActivity.class);
        assertEquals("新学期错题整理攻略", page.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        assertEquals("https://service.example/h5/errorbook-guide",
                shadowOf(page.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
