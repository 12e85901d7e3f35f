/*
 * Drives the English-study screens under Robolectric for a logged-in user and checks both what the
 * screens show and what StubServer stored on the server side. openEnglish runs before every test,
 * so each test starts on EnglishMainActivity once its daily count reads 20. From there the test
 * walks screen to screen: a tap starts an activity, and AppTestSupport.next picks it up. text and
 * toastIs are the shared helpers for reading a TextView and waiting for a toast. The backend rule
 * supplies the server that answers each screen's requests.
 */
package com.mideno.print.views.english;

import static com.mideno.print.AppTestSupport.next;
import static com.mideno.print.AppTestSupport.waitForRow;
import static com.mideno.print.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.chinese.ExcellentDetialActivity;
import com.mideno.print.views.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** 学英语 (the Device tab's ly_english) for a logged-in user: the study jobs, from the tile on. */
@RunWith(RobolectricTestRunner.class)
public class EnglishStudyTest {

    /**
     * Set in openEnglish and used by every test as the starting screen; each test's navigation
     * begins with a tap on one of its views.
     */
    private EnglishMainActivity english;

    /**
     * Wraps each test in the backend from AppTestSupport, so the records read back through
     * StubServer.stored start from that backend's state in every test.
     */
    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void openEnglish() throws Exception {
        // The English screen is reached through a tile on MainActivity, so the test logs in there
        // first instead of starting EnglishMainActivity directly.
        MainActivity main = AppTestSupport.logInToMain("13900000007");
        english = AppTestSupport.openTile(main, R.id.ly_english, EnglishMainActivity.class);
        // Waiting for day_number to read 20 means the plan has loaded before any test reads it.
        // The picker test needs this starting count to differ from the 40 it picks, or its later
        // wait would pass at once.
        AppTestSupport.waitFor(() -> text(english, R.id.day_number).equals("20"));
    }

    private static String text(Activity screen, int id) {
        // Reads a view's current text by id. The typed findViewById casts to TextView, so an id
        // naming another kind of view fails here with a ClassCastException.
        return screen.<TextView>findViewById(id).getText().toString();
    }

    private static void toastIs(String expected) throws Exception {
        // Toasts appear only after asynchronous server answers, so this polls instead of asserting
        // once. Writing expected.equals(...) also copes with a latest toast text of null, before
        // any toast has shown.
        AppTestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDailyAmountChosenInThePickerIsTheNewPlan() throws Exception {
        // Starting header: 30 of 120 words are done, and 30 / 120 = 0.25 is shown with two
        // decimals as 25.00%.
        assertEquals("人教版小学英语三年级上册", text(english, R.id.now_lexicon));
        assertEquals("30/120", text(english, R.id.progress_tv));
        assertEquals("25.00%", text(english, R.id.progress_rate));

        AppTestSupport.click(english.findViewById(R.id.edit_number_ly));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's ListView is reached as the parent of the row reading 40, so the test needs
        // no id from the dialog's layout.
        ListView counts = (ListView) AppTestSupport.withText(picker.getWindow().getDecorView(), "40").getParent();
        // Item 3 is the row the wait below expects to be 40. performItemClick with the child,
        // position and id goes through the list's item-click listener as a tap would.
        counts.performItemClick(counts.getChildAt(3), 3, 3);
        AppTestSupport.click(AppTestSupport.withText(picker.getWindow().getDecorView(), "确定"));

        AppTestSupport.waitFor(() -> text(english, R.id.day_number).equals("40"));
        // Of the stored plans, the one with status 1 must now hold day_count 40. findFirst().get()
        // throws if no plan has status 1, which fails the test.
        JSONObject plan = StubServer.stored("plan").stream()
                .filter(p -> "1".equals(p.getString("status"))).findFirst().get();
        assertEquals("40", plan.getString("day_count"));
    }

    @Test
    public void aBankChosenInTheWordBanksBecomesTheOneStudied() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.change_wordbank));
        WordBankActivity banks = next(WordBankActivity.class);
        RecyclerView list = banks.findViewById(R.id.wordbank_view);
        // Rows arrive asynchronously, so the test waits for the last expected bank before
        // comparing the whole list.
        waitForRow(list, "小学英语高频词");
        assertEquals(Arrays.asList("人教版小学英语三年级上册", "人教版小学英语三年级下册", "小学英语高频词"),
                texts(list, R.id.now_study_tv));

        // The study button inside the 下册 row, not the header's view that shares its ids.
        AppTestSupport.click(waitForRow(list, "人教版小学英语三年级下册").findViewById(R.id.btn_study));

        toastIs("更换成功");
        // The header of the bank studied (the grid's rows hold views of the same ids).
        AppTestSupport.waitFor(() -> banks.nowStudyTv.getText().toString().equals("人教版小学英语三年级下册"));
        // The new bank's progress restarts at 0 of its 135 words. startsWith allows any text that
        // follows the count.
        assertTrue(banks.progressTv.getText().toString().startsWith("已完成：0/135"));
        RecyclerView history = banks.findViewById(R.id.history_view);
        // The bank studied before the change now appears in the history list.
        AppTestSupport.waitFor(() -> texts(history, R.id.now_study_tv).contains("人教版小学英语三年级上册"));
        banks.finish();
    }

    @Test
    public void aWordOfABankIsAddedToANewWordBook() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.change_wordbank));
        WordBankActivity banks = next(WordBankActivity.class);
        // Tapping a bank's row, not its study button, opens that bank's word list.
        AppTestSupport.click(waitForRow(banks.findViewById(R.id.wordbank_view), "人教版小学英语三年级上册"));
        WordListActivity words = next(WordListActivity.class);
        RecyclerView list = words.findViewById(R.id.recycle_view);
        waitForRow(list, "water");
        // The six words come in order across the two groups checked on the next line.
        assertEquals(Arrays.asList("apple", "book", "happy", "school", "friend", "water"), texts(list, R.id.word));
        assertEquals(Arrays.asList("Unit 1", "Unit 2"), texts(list, R.id.group_name));
        // Another bank lists its own words.
        AppTestSupport.click(waitForRow(banks.findViewById(R.id.wordbank_view), "人教版小学英语三年级下册"));
        WordListActivity other = next(WordListActivity.class);
        waitForRow(other.findViewById(R.id.recycle_view), "blue");
        assertEquals(Arrays.asList("cat", "dog", "red", "blue"), texts(other.findViewById(R.id.recycle_view), R.id.word));
        other.finish();

        // The first bank's list is still held, so its row can be tapped after the second list was
        // finished.
        AppTestSupport.click(waitForRow(list, "friend"));
        WordDetailActivity detail = next(WordDetailActivity.class);
        AppTestSupport.waitFor(() -> text(detail, R.id.name).equals("friend"));
        assertEquals("n. 朋友", text(detail, R.id.content));

        // btn_add opens the notebook chooser; tapping a book adds the word to it and closes the
        // chooser.
        AppTestSupport.click(detail.findViewById(R.id.btn_add));
        NewWordBookActivity books = next(NewWordBookActivity.class);
        AppTestSupport.click(waitForRow(books.findViewById(R.id.recycle_view), "考试易错词"));

        toastIs("添加成功");
        assertTrue(books.isFinishing());
        // Exactly one bword record must exist, carrying the word, the study_id and the translation
        // shown on the detail screen.
        List<JSONObject> added = StubServer.stored("bword");
        assertEquals(1, added.size());
        assertEquals("friend", added.get(0).getString("word"));
        assertEquals("32", added.get(0).getString("study_id"));
        assertEquals("n. 朋友", added.get(0).getString("translate"));
    }

    @Test
    public void theStudyDayListsTheDaysWordsOfThePlan() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.btn_study));
        StudyDayActivity day = next(StudyDayActivity.class);
        RecyclerView list = day.findViewById(R.id.recycle_view);
        waitForRow(list, "water");
        // The day shown is today's date in yyyy-MM-dd form, built the same way here.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(day, R.id.day_tv));
        // Six words, the same count as the bank's list in the word-list test.
        assertEquals(6, texts(list, R.id.word).size());

        AppTestSupport.click(waitForRow(list, "happy"));
        WordDetailActivity detail = next(WordDetailActivity.class);
        AppTestSupport.waitFor(() -> text(detail, R.id.name).equals("happy"));
    }

    @Test
    public void aNewWordBookIsMadeAndABooksWordsAreListed() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.newword_ly));
        NewWordBookActivity books = next(NewWordBookActivity.class);
        RecyclerView grid = books.findViewById(R.id.recycle_view);
        waitForRow(grid, "添加生词本");
        // The two books come first, and the add tile is last.
        assertEquals(Arrays.asList("我的生词本", "考试易错词", "添加生词本"), texts(grid, R.id.name));

        AppTestSupport.click(waitForRow(grid, "添加生词本"));
        Dialog add = ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        // Confirming with an empty name is refused with a toast, and the dialog stays open for the
        // retry.
        AppTestSupport.click(form.findViewById(R.id.comfirm));
        toastIs("请输入生词本名称");
        ((EditText) form.findViewById(R.id.edit_name)).setText("旅行词汇");
        RecyclerView icons = form.findViewById(R.id.recycle_view);
        // Waits until the icon list has loaded its 6 items before confirming, so the save does not
        // race the icon load.
        AppTestSupport.waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == 6);
        AppTestSupport.click(form.findViewById(R.id.comfirm));

        toastIs("添加成功");
        // The new book is placed before the add tile, which stays last.
        AppTestSupport.waitFor(() -> texts(grid, R.id.name).equals(Arrays.asList("我的生词本", "考试易错词", "旅行词汇", "添加生词本")));
        // A new book counts 0 words.
        assertTrue(texts(grid, R.id.number).contains("0个"));

        AppTestSupport.click(waitForRow(grid, "我的生词本"));
        WordListActivity words = next(WordListActivity.class);
        assertEquals("我的生词本", text(words, R.id.title));
        waitForRow(words.findViewById(R.id.recycle_view), "apple");
        words.finish();

        AppTestSupport.click(waitForRow(grid, "旅行词汇"));
        WordListActivity empty = next(WordListActivity.class);
        // Waits until the server holds 3 wbook records and the opened list has no words. Print on
        // an empty list is then refused with a toast.
        AppTestSupport.waitFor(() -> StubServer.stored("wbook").size() == 3 && empty.word_list.isEmpty());
        AppTestSupport.click(empty.findViewById(R.id.print));
        toastIs("没有可打印的单词");
        empty.finish();
    }

    @Test
    public void anEmptyNewWordBookCannotBeStudied() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.newword_ly));
        NewWordBookActivity books = next(NewWordBookActivity.class);
        // This test makes its own empty book first, the same way as the test above.
        AppTestSupport.click(waitForRow(books.findViewById(R.id.recycle_view), "添加生词本"));
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("旅行词汇");
        // Here only the adapter's presence is awaited before confirming, not its item count.
        AppTestSupport.waitFor(() -> ((RecyclerView) form.findViewById(R.id.recycle_view)).getAdapter() != null);
        AppTestSupport.click(form.findViewById(R.id.comfirm));
        toastIs("添加成功");
        books.finish();

        AppTestSupport.click(english.findViewById(R.id.change_wordbank));
        WordBankActivity banks = next(WordBankActivity.class);
        // newword_ly switches the bank screen to the user's word books, where the new book's row
        // appears.
        AppTestSupport.click(banks.findViewById(R.id.newword_ly));
        RecyclerView list = banks.findViewById(R.id.wordbank_view);
        AppTestSupport.click(waitForRow(list, "旅行词汇").findViewById(R.id.btn_study));
        toastIs("生词本没有收藏单词，无法学习");
        // The refused study leaves exactly one plan with status 1, so no plan was switched or
        // added.
        assertEquals(1, StubServer.stored("plan").stream().filter(p -> "1".equals(p.getString("status"))).count());
        banks.finish();
    }

    @Test
    public void aSearchedWordOpensItsDetailAndAnUnknownOneNothing() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.search_ly));
        SearchWordActivity search = next(SearchWordActivity.class);
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        toastIs("请输入要查询的单词");

        // The search runs as the text changes: after typing "ha" the list fills without a tap on
        // btn_search, and happy is the only match.
        search.<EditText>findViewById(R.id.edit_search).setText("ha");
        RecyclerView list = search.findViewById(R.id.recycle_view);
        waitForRow(list, "happy");
        assertEquals(Arrays.asList("happy"), texts(list, R.id.word));
        AppTestSupport.click(waitForRow(list, "happy"));
        WordDetailActivity detail = next(WordDetailActivity.class);
        AppTestSupport.waitFor(() -> text(detail, R.id.name).equals("happy"));
        assertEquals("adj. 快乐的；幸福的", text(detail, R.id.content));

        search.<EditText>findViewById(R.id.edit_search).setText("zebra");
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        // An unknown word still opens WordDetailActivity. Its null_ly shows and its print button
        // is hidden.
        WordDetailActivity none = next(WordDetailActivity.class);
        AppTestSupport.waitFor(() -> none.findViewById(R.id.null_ly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.btn_print).getVisibility());
        detail.finish();
        none.finish();
    }

    @Test
    public void compositionsAreListedAndFoundBySearch() throws Exception {
        AppTestSupport.click(english.findViewById(R.id.composition_ly));
        EnglishCompositionActivity compositions = next(EnglishCompositionActivity.class);
        RecyclerView list = compositions.findViewById(R.id.recycle_view);
        waitForRow(list, "How to Protect the Environment");
        // The three compositions come in this order; the wait above was for the last of them.
        assertEquals(Arrays.asList("My Family", "My Favourite Season", "How to Protect the Environment"),
                texts(list, R.id.title));

        AppTestSupport.click(compositions.findViewById(R.id.iv_include_right));
        SearchCompositionActivity search = next(SearchCompositionActivity.class);
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        // Searching with nothing typed is refused with a toast before any request is made.
        toastIs("请输入搜索内容");
        search.<EditText>findViewById(R.id.edit_search).setText("season");
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        RecyclerView found = search.findViewById(R.id.recycle_view);
        waitForRow(found, "My Favourite Season");
        // Only one title matches "season", checked by count after waiting for it.
        assertEquals(1, texts(found, R.id.title).size());

        AppTestSupport.click(waitForRow(found, "My Favourite Season"));
        ExcellentDetialActivity detail = next(ExcellentDetialActivity.class);
        // The shared detail screen is told the composition is English through its type extra.
        assertEquals("english", detail.getIntent().getStringExtra("type"));
        assertEquals("My Favourite Season", text(detail, R.id.name));
        detail.finish();
    }
}
