/*
 * Exercises TopicActivity's question list for a chapter: counts per chapter, the filter drawer, a
 * question's detail and similar questions, and printing one question or a batch to a connected
 * printer. chapter() builds the activity with the extras a tapped chapter would put and waits
 * until the count text has one of its two final forms. logInAndConnect() is called only by the
 * printing tests, before the list opens. Activities added to OPENED are all finished by
 * finishScreens after each test. previewReady advances the looper past the preview's capture delay
 * before print is clicked, and the server's printlog store shows what was logged.
 */
package com.mideno.print.views.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.ZtListBO;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.preprint.PrePrintSubjectDetailActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/**
 * NATIVE graphics mode makes previews and printed pages real bitmaps, so a page height above zero
 * shows something was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicActivityTest {

    /** The question screens a test opened: finished after it, so none stays on EventBus for the next. */
    private static final List<Activity> OPENED = new ArrayList<>();

    /**
     * Set by logInAndConnect and kept for the test that called it.
     */
    private StandInPrinter printer;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @After
    public void finishScreens() throws Exception {
        // Each recorded screen is finished, then the looper is idled so their teardown callbacks
        // actually run before the next test.
        for (Activity a : OPENED) a.finish();
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user logged in through the login screen, with the X3 stand-in connected from the Device tab. */
    private StandInPrinter logInAndConnect() throws Exception {
        AppTestSupport.registerAndLogIn("13900000029");
        // The printer is stored in the field as well as returned.
        printer = AppTestSupport.connectPrinter("XiangYinBao_X3");
        return printer;
    }

    /** The row of the question list at a position, scrolled to and the screen laid out. */
    private static View row(TopicActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // scrollToPosition followed by a layout pass makes the position a child, so
        // findViewByPosition can return it; it returns null if the row is still off screen.
        list.scrollToPosition(position);
        JyPracticeActivityTest.layout(activity);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** In the filter drawer (筛选), picks a label of a group, confirms, and waits for the list asked for. */
    private static void filter(TopicActivity activity, int groupId, String label, String... expected) throws Exception {
        AppTestSupport.click(activity.findViewById(R.id.btn_tj));
        ViewGroup group = activity.findViewById(groupId);
        // The label groups fill only after the drawer opens, so clicks wait until the group has
        // children.
        AppTestSupport.waitFor(() -> group.getChildCount() > 0);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child whose text equals label is clicked, and the cast assumes every child of
            // the group is a TextView.
            if (label.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                AppTestSupport.click(group.getChildAt(i));
            }
        }
        AppTestSupport.click(activity.findViewById(R.id.btn_comfirm));
        // The ids must match expected in list order, e.g. "真题" on chapter 1001 must give exactly
        // q1001 then q1003.
        AppTestSupport.waitFor(() -> ids(activity).equals(Arrays.asList(expected)));
    }

    /** Lets a preview's pages load and its capture be processed (3.5 s after progress 100). */
    private static void previewReady(Activity preview) throws Exception {
        TextView length = preview.findViewById(R.id.length);
        // 3600 ms of looper time passes the 3.5 s capture delay with 100 ms to spare, and the wait
        // holds until the length label starts with "长度≈".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        AppTestSupport.waitFor(() -> length.getText().toString().startsWith("长度≈"));
    }

    /** TopicActivity for a chapter, with the extras SubjectListFragment2 puts when a chapter is tapped. */
    static TopicActivity chapter(String enName, String editionId, String chapterId) throws Exception {
        // search_type "1" marks a chapter search; the knowledge-point path in
        // JyPracticeActivityTest sends "2".
        Intent intent = new Intent(MyApplication.context, TopicActivity.class)
                .putExtra("en_name", enName)
                .putExtra("search_type", "1")
                .putExtra("edition_id", editionId)
                .putExtra("chapter_id", chapterId);
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        // Recording the screen in OPENED means finishScreens finishes it even when the test fails
        // early.
        OPENED.add(activity);
        TextView count = activity.findViewById(R.id.subject_num);
        // The count reads "本次智能推题…" when questions came and "暂无…" when none did, so the wait ends
        // in both cases.
        AppTestSupport.waitFor(() -> count.getText().toString().startsWith("本次智能推题")
                || count.getText().toString().startsWith("暂无"));
        return activity;
    }

    private static List<String> ids(TopicActivity activity) {
        List<String> ids = new ArrayList<>();
        for (ZtListBO q : activity.zt_list) ids.add(q.getId());
        return ids;
    }

    @Test
    public void twoChaptersGiveDifferentTopics() throws Exception {
        // Chapters 1001 and 1002 of edition 101 give four and two questions, with different ids.
        TopicActivity first = chapter("math", "101", "1001");
        TopicActivity second = chapter("math", "101", "1002");

        assertEquals("本次智能推题：4题", first.<TextView>findViewById(R.id.subject_num).getText().toString());
        assertEquals("本次智能推题：2题", second.<TextView>findViewById(R.id.subject_num).getText().toString());
        assertNotEquals(ids(first), ids(second));
    }

    @Test
    public void aChapterOfAnotherSubjectHasNoneOfTheseTopics() throws Exception {
        TopicActivity other = chapter("physics2", "201", "1001");

        assertEquals("暂无相关题目，请重新筛选！", other.<TextView>findViewById(R.id.subject_num).getText().toString());
    }

    @Test
    public void eachFilterGivesItsOwnList() throws Exception {
        TopicActivity topics = chapter("math", "101", "1001");
        assertEquals(Arrays.asList("q1001", "q1002", "q1003", "q1004"), ids(topics));

        // Filters stack: "真题" leaves q1001 and q1003, then "中档" on top leaves only q1003;
        // reopening the drawer and pressing btn_reset clears them before each later group is tried
        // alone.
        filter(topics, R.id.subject_zt_labels, "真题", "q1001", "q1003");
        filter(topics, R.id.degree_labels, "中档", "q1003");
        AppTestSupport.click(topics.findViewById(R.id.btn_tj));
        AppTestSupport.click(topics.findViewById(R.id.btn_reset));
        filter(topics, R.id.subject_type_labels, "填空题", "q1002");
        AppTestSupport.click(topics.findViewById(R.id.btn_tj));
        AppTestSupport.click(topics.findViewById(R.id.btn_reset));
        filter(topics, R.id.year_labels, "2021", "q1004");
    }

    @Test
    public void aQuestionOpensItsDetailAndItsSimilarQuestions() throws Exception {
        TopicActivity topics = chapter("math", "101", "1001");
        AppTestSupport.drain();
        // Clicking the row itself opens the question's detail; the time field becoming "2023"
        // marks its data as loaded.
        AppTestSupport.click(row(topics, 0));
        TopicDetailActivity detail = AppTestSupport.next(TopicDetailActivity.class);
        TextView time = detail.findViewById(R.id.time);
        AppTestSupport.waitFor(() -> "2023".equals(time.getText().toString()));
        assertEquals("选择题", detail.<TextView>findViewById(R.id.type).getText().toString());
        assertEquals("容易", detail.<TextView>findViewById(R.id.degree).getText().toString());
        assertEquals("期中", detail.<TextView>findViewById(R.id.subject_type).getText().toString());

        AppTestSupport.click(detail.findViewById(R.id.similar_ly));
        SimilarActivity similar = AppTestSupport.next(SimilarActivity.class);
        AppTestSupport.waitFor(() -> !similar.zt_list.isEmpty());
        List<String> similarIds = new ArrayList<>();
        for (ZtListBO q : similar.zt_list) similarIds.add(q.getId());
        // The similar questions are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("q1002", "q1004")), new HashSet<>(similarIds));
        similar.finish();
        detail.finish();
        topics.finish();
    }

    @Test
    public void oneQuestionPrintsAndIsInThePrintHistoryUntilCleared() throws Exception {
        StandInPrinter x3 = logInAndConnect();
        TopicActivity topics = chapter("math", "101", "1001");
        AppTestSupport.drain();
        // print_ly inside the row prints that one question through PrePrintSubjectDetailActivity.
        AppTestSupport.click(row(topics, 0).findViewById(R.id.print_ly));
        // The preview starts after a delay, so the test waits for its intent before taking it.
        AppTestSupport.waitFor(() -> shadowOf(topics).peekNextStartedActivity() != null);
        PrePrintSubjectDetailActivity preview = AppTestSupport.next(PrePrintSubjectDetailActivity.class);
        previewReady(preview);

        // An emptied copies field is set back to 1 and nothing is printed yet.
        EditText copies = preview.findViewById(R.id.print_num);
        // An empty copies field makes the first print click only reset it to "1"; the second click
        // is the one that prints.
        copies.setText("");
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        assertEquals("1", copies.getText().toString());
        assertTrue(x3.pages().isEmpty());

        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> x3.pages().size() == 1);
        assertTrue(x3.pages().get(0).height > 0);
        // One printlog record on the server shows the print was logged as well as sent.
        AppTestSupport.waitFor(() -> StubServer.stored("printlog").size() == 1);
        preview.finish();
        topics.finish();

        // 真题百科's history (the clock at the top right) lists it; clearing empties it.
        JyPracticeActivity practice = Robolectric.buildActivity(JyPracticeActivity.class).setup().get();
        AppTestSupport.click(practice.findViewById(R.id.right_history));
        HistoryTopicActivity history = AppTestSupport.next(HistoryTopicActivity.class);
        TextView number = history.findViewById(R.id.number);
        AppTestSupport.waitFor(() -> "1".equals(number.getText().toString()));
        assertEquals("q1001", history.zt_list.get(0).getId());
        AppTestSupport.click(history.findViewById(R.id.btn_clear));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "0".equals(number.getText().toString()));
        assertTrue(history.zt_list.isEmpty());
        // Clearing empties the server's printlog store too, not just the list on screen.
        assertTrue(StubServer.stored("printlog").isEmpty());
        history.finish();
        practice.finish();
    }

    @Test
    public void aQuestionPrintedFromItsDetailIsInThePrintHistory() throws Exception {
        StandInPrinter x3 = logInAndConnect();
        TopicActivity topics = chapter("math", "101", "1001");
        AppTestSupport.drain();
        // Row 1 is q1002, the id the history is expected to show below.
        AppTestSupport.click(row(topics, 1));
        TopicDetailActivity detail = AppTestSupport.next(TopicDetailActivity.class);
        OPENED.add(detail);
        AppTestSupport.waitFor(() -> !detail.<TextView>findViewById(R.id.time).getText().toString().isEmpty());
        AppTestSupport.click(detail.findViewById(R.id.btn_print));
        PrePrintSubjectDetailActivity preview = AppTestSupport.next(PrePrintSubjectDetailActivity.class);
        OPENED.add(preview);
        previewReady(preview);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> x3.pages().size() == 1);

        JyPracticeActivity practice = Robolectric.buildActivity(JyPracticeActivity.class).setup().get();
        OPENED.add(practice);
        AppTestSupport.click(practice.findViewById(R.id.right_history));
        HistoryTopicActivity history = AppTestSupport.next(HistoryTopicActivity.class);
        OPENED.add(history);
        TextView number = history.findViewById(R.id.number);
        AppTestSupport.waitFor(() -> "1".equals(number.getText().toString()));
        assertEquals("q1002", history.zt_list.get(0).getId());
    }

    @Test
    public void batchPrintCapturesEachSelectedQuestionThenPrintsThePage() throws Exception {
        StandInPrinter x3 = logInAndConnect();
        TopicActivity topics = chapter("math", "101", "1001");
        // btn_print switches the list to selection with all four questions chosen, so the preview
        // label counts 4.
        AppTestSupport.click(topics.findViewById(R.id.btn_print));
        TextView preview = topics.findViewById(R.id.print_pre);
        assertEquals("打印预览(4)", preview.getText().toString());

        // Nothing selected: refused.
        for (int i = 0; i < 4; i++) AppTestSupport.click(row(topics, i));
        assertEquals("打印预览(0)", preview.getText().toString());
        AppTestSupport.click(preview);
        assertEquals("请选择打印条目", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(row(topics, 0));
        AppTestSupport.click(row(topics, 2));
        AppTestSupport.drain();
        AppTestSupport.click(preview);
        // Each question's page loads in turn, is captured 800 ms later, then the next is asked for.
        for (int i = 0; i < 200 && shadowOf(topics).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        PrePrintNormalActivity normal = AppTestSupport.next(PrePrintNormalActivity.class);
        previewReady(normal);
        AppTestSupport.click(normal.findViewById(R.id.btn_print));
        // Both selected questions go on a single printed page, while the server gets one printlog
        // record for each of them.
        AppTestSupport.waitFor(() -> x3.pages().size() == 1);
        assertTrue(x3.pages().get(0).height > 0);
        AppTestSupport.waitFor(() -> StubServer.stored("printlog").size() == 2);
        normal.finish();
        topics.finish();
    }
}
