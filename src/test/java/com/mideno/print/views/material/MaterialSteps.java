package com.mideno.print.views.material;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.AppTestSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps of the Material tab's jobs: the launcher's MainActivity, its 素材 tab, the lists there. */
public class MaterialSteps {

    /** Starts the launcher's MainActivity and taps its 素材 tab; waits for the 热门 page's groups. */
    public static MainActivity openTab() throws Exception {
        return openTab(launch());
    }

    /** The launcher's MainActivity, as the start opens it. */
    public static MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return keep(Robolectric.buildActivity(MainActivity.class, launch)).setup().get();
    }

    /** The screens the steps opened, closed after each test (an open screen stays on EventBus). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** The next screen the activity started (skipping others), built as Android would and kept for closeAll. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        T screen = keep(Robolectric.buildActivity(cls, MendSteps.nextIntent(from, cls))).setup().get();
        // The screen settles (its short start-up posts run) before the user acts on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen;
    }

    /** Closes the screens the steps opened, newest first, as leaving them would. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the click guards pass (ButterKnife's on the looper, ClickUtils' 500 ms on the host clock). */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the 素材 tab of a MainActivity on screen; waits for the 热门 page's groups. */
    public static MainActivity openTab(MainActivity main) throws Exception {
        CommonTabLayout tabs = main.findViewById(R.id.apartment_main_tab_layout);
        MendSteps.click((View) tabs.getTitleView(1).getParent());
        AppTestSupport.waitFor(() -> main.<TabLayout>findViewById(R.id.tabLayout).getTabCount() > 1
                && groupList(main).getAdapter() != null && groupList(main).getAdapter().getItemCount() > 0);
        // The tab colours its first category a moment later (it selects the second, then the first).
        settle();
        AppTestSupport.waitFor(() -> groupList(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Registers a phone on the backend stand-in and logs in with it on the app's login screen. */
    public static void logIn() throws Exception {
        AppTestSupport.register(PHONE, "secret29");
        AppTestSupport.logIn(PHONE, "secret29");
    }

    public static final String PHONE = "13900000029";

    /** Logged in, from the launcher's 素材 tab: the detail of the group with this description. */
    public static MaterialDetailActivity loggedInDetail(String remark) throws Exception {
        logIn();
        return openGroup(openTab(), remark);
    }

    /** The group list of the category page shown. */
    public static RecyclerView groupList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        if (pager.getAdapter() == null) {
            return new RecyclerView(main);
        }
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView() == null ? new RecyclerView(main) : page.getView().findViewById(R.id.rv_common_group);
    }

    /** Lays the list out on a phone-sized screen, so its rows are views. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The texts (R.id.id) of the list's rows, in order. */
    public static String column(RecyclerView list, int id) {
        layOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            out.append(text == null ? "" : text.getText()).append('\n');
        }
        return out.toString();
    }

    /** The row whose text R.id.id is the given one. */
    public static View row(RecyclerView list, int id, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + column(list, id));
    }

    /** Taps the list's row whose text R.id.id is the given one, the guards passed. */
    public static void tapRow(RecyclerView list, int id, String text) throws InterruptedException {
        settle();
        row(list, id, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the category tab with this name. */
    public static void chooseCategory(MainActivity main, String name) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView number = tabs.getTabAt(i).getCustomView().findViewById(R.id.number);
            if (name.contentEquals(number.getText())) {
                MendSteps.click(strip.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** From the tab: taps the group with this description and opens its detail screen. */
    public static MaterialDetailActivity openGroup(MainActivity main, String remark) throws Exception {
        tapRow(groupList(main), R.id.tv_title, remark);
        MaterialDetailActivity detail = next(main, MaterialDetailActivity.class);
        assertTrue(remark.contentEquals(detail.<TextView>findViewById(R.id.tv_title).getText()));
        return detail;
    }
}
