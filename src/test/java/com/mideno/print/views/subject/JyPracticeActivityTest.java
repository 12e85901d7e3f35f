/*
 * Drives MainActivity's ly_ztbk tile into JyPracticeActivity and checks what each level of the
 * screen shows against the backend's data. Static helpers, which TopicActivityTest also calls, lay
 * the window out at 1080×1920 so RecyclerViews create rows, read tab and row texts, choose an
 * option in the stage dialog and wait for a pager page's list to fill. Without a login the tile
 * leads to LoginDialog. With one, the test changes stage, opens a chapter's section and then a
 * knowledge point, and checks the questions TopicActivity loads for each.
 */
package com.mideno.print.views.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 真题百科 from the Device tab: stages, subjects, chapters and knowledge points, into a section's questions. */
@RunWith(RobolectricTestRunner.class)
public class JyPracticeActivityTest {

    /** Lays the screen out at a phone's size, so lists make their rows. */
    static void layout(Activity activity) {
        // Idling the main looper first runs posted work such as adapter updates, so the measure
        // and layout below see current data.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs give the decor view a fixed phone-sized window; without a measure and
        // layout pass a RecyclerView has no child rows to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static List<String> tabs(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        // String.valueOf turns a tab without text into "null" instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        return names;
    }

    /** The texts shown in a list's rows (their R.id.title or R.id.content), after laying the screen out. */
    static List<String> rows(Activity activity, RecyclerView list, int textId) {
        layout(activity);
        List<String> texts = new ArrayList<>();
        // Only laid-out rows are children, so rows beyond the 1920-pixel window are not returned,
        // and rows without a textId view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Picks the option named in the picker dialog the screen opened, and confirms. */
    static void pick(String option) {
        // The latest dialog must be the picker the screen just opened; any dialog shown after it
        // would be searched instead.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView options = AppTestSupport.find(picker.getWindow().getDecorView(), ListView.class);
        // Every item equal to option is clicked; if none matches, nothing is chosen but the
        // confirm still runs.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // ok.get(0) throws IndexOutOfBoundsException if the dialog has no view with the text "确定".
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chapter list of the page a pager shows, once its rows have come. */
    static RecyclerView pageList(JyPracticeActivity screen, int pagerId) throws Exception {
        ViewGroup pager = screen.findViewById(pagerId);
        // A one-element array lets the lambda record the list it finds.
        RecyclerView[] list = {null};
        AppTestSupport.waitFor(() -> {
            // Each attempt lays out again so pages the pager has just created get measured; when
            // several pages qualify, the last in child order wins.
            layout(screen);
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = pager.getChildAt(i).findViewById(R.id.recycle_view);
                if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) list[0] = rv;
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The row of a list whose view with textId shows text. */
    static View row(Activity activity, RecyclerView list, int textId, String text) {
        layout(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        // Failing with the texts that were found shows whether the row is absent or merely off
        // screen.
        throw new AssertionError("no row " + text + " in " + rows(activity, list, textId));
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void withoutALoginTheTileAsksForOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.click(main.findViewById(R.id.ly_ztbk));
        // The click should start LoginDialog, and nextIntent takes that intent.
        AppTestSupport.nextIntent(LoginDialog.class);
    }

    @Test
    public void stagesSubjectsChaptersAndKnowledgePointsOpenTheirQuestions() throws Exception {
        // A logged-in main screen lets the same tile open JyPracticeActivity instead.
        MainActivity main = AppTestSupport.logInToMain("13900000007");
        AppTestSupport.click(main.findViewById(R.id.ly_ztbk));
        JyPracticeActivity screen = AppTestSupport.next(JyPracticeActivity.class);
        assertEquals("小学", screen.<TextView>findViewById(R.id.tv_grade).getText().toString());
        assertEquals(Arrays.asList("数学", "语文", "英语", "科学"), tabs(screen.findViewById(R.id.tabLayout)));

        // Change stage: 初中, whose subjects' chapters the backend has.
        AppTestSupport.click(screen.findViewById(R.id.ly_greed));
        // The ly_greed click opened the stage picker; confirming "初中" rebuilds the subject tabs
        // for that stage.
        pick("初中");
        assertEquals("初中", screen.<TextView>findViewById(R.id.tv_grade).getText().toString());
        assertEquals("数学", tabs(screen.findViewById(R.id.tabLayout)).get(0));
        assertEquals("物理", tabs(screen.findViewById(R.id.tabLayout)).get(1));

        // 数学's chapters of the first textbook; a chapter opens, its section opens the questions.
        RecyclerView chapters = pageList(screen, R.id.viewpager);
        assertEquals(Arrays.asList("第一章", "第二章", "第三章"), rows(screen, chapters, R.id.title));
        ViewGroup page = (ViewGroup) chapters.getParent();
        while (page.findViewById(R.id.chapter_name) == null) page = (ViewGroup) page.getParent();
        assertEquals("当前版本：人教版(七年级上册)", page.<TextView>findViewById(R.id.chapter_name).getText().toString());
        View first = row(screen, chapters, R.id.title, "第一章");
        // Clicking item_ly expands the chapter, filling its child_recycleview with sections.
        AppTestSupport.click(first.findViewById(R.id.item_ly));
        RecyclerView sections = first.findViewById(R.id.child_recycleview);
        assertEquals(Arrays.asList("1.1 正数和负数", "1.2 有理数", "1.3 有理数的加减法"), rows(screen, sections, R.id.content));
        // Pending work is drained so the section rows are settled before one is clicked.
        com.mideno.print.AppTestSupport.drain();
        AppTestSupport.click(row(screen, sections, R.id.content, "1.2 有理数").findViewById(R.id.iv_lx));
        TopicActivity topics = AppTestSupport.next(TopicActivity.class);
        TextView count = topics.findViewById(R.id.subject_num);
        AppTestSupport.waitFor(() -> count.getText().toString().startsWith("本次智能推题"));
        // Section "1.2 有理数" gives exactly one question, q1003.
        assertEquals("本次智能推题：1题", count.getText().toString());
        assertEquals("q1003", topics.zt_list.get(0).getId());
        topics.finish();

        // Knowledge points: the same subject's tree; a point opens its questions.
        AppTestSupport.click(screen.findViewById(R.id.tv_zsd));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zsd_ly).getVisibility());
        RecyclerView points = pageList(screen, R.id.zsd_viewpager);
        assertEquals(Arrays.asList("数与式", "方程与不等式", "综合"), rows(screen, points, R.id.title));
        View second = row(screen, points, R.id.title, "数与式");
        AppTestSupport.click(second.findViewById(R.id.item_ly));
        RecyclerView subPoints = second.findViewById(R.id.child_recycleview);
        com.mideno.print.AppTestSupport.drain();
        AppTestSupport.click(row(screen, subPoints, R.id.content, "绝对值").findViewById(R.id.iv_lx));
        // Here the intent is taken and the activity built by hand so its search_type can be
        // checked: "2" for a knowledge point, where chapter() in TopicActivityTest puts "1".
        Intent byPoint = AppTestSupport.nextIntent(TopicActivity.class);
        assertEquals("2", byPoint.getStringExtra("search_type"));
        TopicActivity pointTopics = Robolectric.buildActivity(TopicActivity.class, byPoint).setup().get();
        // The point "绝对值" gives two questions, q1003 then q1004, in that order.
        AppTestSupport.waitFor(() -> pointTopics.zt_list.size() == 2);
        assertEquals(Arrays.asList("q1003", "q1004"), Arrays.asList(pointTopics.zt_list.get(0).getId(), pointTopics.zt_list.get(1).getId()));
        pointTopics.finish();
    }
}
