package com.mideno.print.views.english;

import static com.mideno.print.views.english.StudySteps.next;
import static com.mideno.print.views.english.StudySteps.row;
import static com.mideno.print.views.english.StudySteps.texts;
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
import com.mideno.print.DeviceTabSupport;
import com.mideno.print.MendSteps;
import com.mideno.print.R;
import com.mideno.print.views.chinese.ExcellentDetialActivity;
import com.mideno.print.views.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

    private EnglishMainActivity english;

    @Before
    public void openEnglish() throws Exception {
        StubServer.start();
        MainActivity main = MendSteps.logInToMain();
        english = DeviceTabSupport.openTile(main, R.id.ly_english, EnglishMainActivity.class);
        AppTestSupport.waitFor(() -> text(english, R.id.day_number).equals("20"));
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    private static String text(Activity screen, int id) {
        return screen.<TextView>findViewById(id).getText().toString();
    }

    private static void toastIs(String expected) throws Exception {
        AppTestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDailyAmountChosenInThePickerIsTheNewPlan() throws Exception {
        assertEquals("人教版小学英语三年级上册", text(english, R.id.now_lexicon));
        assertEquals("30/120", text(english, R.id.progress_tv));
        assertEquals("25.00%", text(english, R.id.progress_rate));

        MendSteps.click(english.findViewById(R.id.edit_number_ly));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView counts = (ListView) StudySteps.withText(picker.getWindow().getDecorView(), "40").getParent();
        counts.performItemClick(counts.getChildAt(3), 3, 3);
        MendSteps.click(StudySteps.withText(picker.getWindow().getDecorView(), "确定"));

        AppTestSupport.waitFor(() -> text(english, R.id.day_number).equals("40"));
        JSONObject plan = StubServer.stored("plan").stream()
                .filter(p -> "1".equals(p.getString("status"))).findFirst().get();
        assertEquals("40", plan.getString("day_count"));
    }

    @Test
    public void aBankChosenInTheWordBanksBecomesTheOneStudied() throws Exception {
        MendSteps.click(english.findViewById(R.id.change_wordbank));
        WordBankActivity banks = next(english, WordBankActivity.class);
        RecyclerView list = banks.findViewById(R.id.wordbank_view);
        row(list, R.id.now_study_tv, "小学英语高频词");
        assertEquals(Arrays.asList("人教版小学英语三年级上册", "人教版小学英语三年级下册", "小学英语高频词"),
                texts(list, R.id.now_study_tv));

        MendSteps.click(row(list, R.id.now_study_tv, "人教版小学英语三年级下册").findViewById(R.id.btn_study));

        toastIs("更换成功");
        // The header of the bank studied (the grid's rows hold views of the same ids).
        AppTestSupport.waitFor(() -> banks.nowStudyTv.getText().toString().equals("人教版小学英语三年级下册"));
        assertTrue(banks.progressTv.getText().toString().startsWith("已完成：0/135"));
        RecyclerView history = banks.findViewById(R.id.history_view);
        AppTestSupport.waitFor(() -> texts(history, R.id.now_study_tv).contains("人教版小学英语三年级上册"));
        banks.finish();
    }

    @Test
    public void aWordOfABankIsAddedToANewWordBook() throws Exception {
        MendSteps.click(english.findViewById(R.id.change_wordbank));
        WordBankActivity banks = next(english, WordBankActivity.class);
        MendSteps.click(row(banks.findViewById(R.id.wordbank_view), R.id.now_study_tv, "人教版小学英语三年级上册"));
        WordListActivity words = next(banks, WordListActivity.class);
        RecyclerView list = words.findViewById(R.id.recycle_view);
        row(list, R.id.word, "water");
        assertEquals(Arrays.asList("apple", "book", "happy", "school", "friend", "water"), texts(list, R.id.word));
        assertEquals(Arrays.asList("Unit 1", "Unit 2"), texts(list, R.id.group_name));
        // Another bank lists its own words.
        MendSteps.click(row(banks.findViewById(R.id.wordbank_view), R.id.now_study_tv, "人教版小学英语三年级下册"));
        WordListActivity other = next(banks, WordListActivity.class);
        row(other.findViewById(R.id.recycle_view), R.id.word, "blue");
        assertEquals(Arrays.asList("cat", "dog", "red", "blue"), texts(other.findViewById(R.id.recycle_view), R.id.word));
        other.finish();

        MendSteps.click(row(list, R.id.word, "friend"));
        WordDetailActivity detail = next(words, WordDetailActivity.class);
        AppTestSupport.waitFor(() -> text(detail, R.id.name).equals("friend"));
        assertEquals("n. 朋友", text(detail, R.id.content));

        MendSteps.click(detail.findViewById(R.id.btn_add));
        NewWordBookActivity books = next(detail, NewWordBookActivity.class);
        MendSteps.click(row(books.findViewById(R.id.recycle_view), R.id.name, "考试易错词"));

        toastIs("添加成功");
        assertTrue(books.isFinishing());
        List<JSONObject> added = StubServer.stored("bword");
        assertEquals(1, added.size());
        assertEquals("friend", added.get(0).getString("word"));
        assertEquals("32", added.get(0).getString("study_id"));
        assertEquals("n. 朋友", added.get(0).getString("translate"));
    }

    @Test
    public void theStudyDayListsTheDaysWordsOfThePlan() throws Exception {
        MendSteps.click(english.findViewById(R.id.btn_study));
        StudyDayActivity day = next(english, StudyDayActivity.class);
        RecyclerView list = day.findViewById(R.id.recycle_view);
        row(list, R.id.word, "water");
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), text(day, R.id.day_tv));
        assertEquals(6, texts(list, R.id.word).size());

        MendSteps.click(row(list, R.id.word, "happy"));
        WordDetailActivity detail = next(day, WordDetailActivity.class);
        AppTestSupport.waitFor(() -> text(detail, R.id.name).equals("happy"));
    }

    @Test
    public void aNewWordBookIsMadeAndABooksWordsAreListed() throws Exception {
        MendSteps.click(english.findViewById(R.id.newword_ly));
        NewWordBookActivity books = next(english, NewWordBookActivity.class);
        RecyclerView grid = books.findViewById(R.id.recycle_view);
        row(grid, R.id.name, "添加生词本");
        assertEquals(Arrays.asList("我的生词本", "考试易错词", "添加生词本"), texts(grid, R.id.name));

        MendSteps.click(row(grid, R.id.name, "添加生词本"));
        Dialog add = ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        MendSteps.click(form.findViewById(R.id.comfirm));
        toastIs("请输入生词本名称");
        ((EditText) form.findViewById(R.id.edit_name)).setText("旅行词汇");
        RecyclerView icons = form.findViewById(R.id.recycle_view);
        AppTestSupport.waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == 6);
        MendSteps.click(form.findViewById(R.id.comfirm));

        toastIs("添加成功");
        AppTestSupport.waitFor(() -> texts(grid, R.id.name).equals(Arrays.asList("我的生词本", "考试易错词", "旅行词汇", "添加生词本")));
        assertTrue(texts(grid, R.id.number).contains("0个"));

        MendSteps.click(row(grid, R.id.name, "我的生词本"));
        WordListActivity words = next(books, WordListActivity.class);
        assertEquals("我的生词本", text(words, R.id.title));
        row(words.findViewById(R.id.recycle_view), R.id.word, "apple");
        words.finish();

        MendSteps.click(row(grid, R.id.name, "旅行词汇"));
        WordListActivity empty = next(books, WordListActivity.class);
        AppTestSupport.waitFor(() -> StubServer.stored("wbook").size() == 3 && empty.word_list.isEmpty());
        MendSteps.click(empty.findViewById(R.id.print));
        toastIs("没有可打印的单词");
        empty.finish();
    }

    @Test
    public void anEmptyNewWordBookCannotBeStudied() throws Exception {
        MendSteps.click(english.findViewById(R.id.newword_ly));
        NewWordBookActivity books = next(english, NewWordBookActivity.class);
        MendSteps.click(row(books.findViewById(R.id.recycle_view), R.id.name, "添加生词本"));
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_name)).setText("旅行词汇");
        AppTestSupport.waitFor(() -> ((RecyclerView) form.findViewById(R.id.recycle_view)).getAdapter() != null);
        MendSteps.click(form.findViewById(R.id.comfirm));
        toastIs("添加成功");
        books.finish();

        MendSteps.click(english.findViewById(R.id.change_wordbank));
        WordBankActivity banks = next(english, WordBankActivity.class);
        MendSteps.click(banks.findViewById(R.id.newword_ly));
        RecyclerView list = banks.findViewById(R.id.wordbank_view);
        MendSteps.click(row(list, R.id.now_study_tv, "旅行词汇").findViewById(R.id.btn_study));
        toastIs("生词本没有收藏单词，无法学习");
        assertEquals(1, StubServer.stored("plan").stream().filter(p -> "1".equals(p.getString("status"))).count());
        banks.finish();
    }

    @Test
    public void aSearchedWordOpensItsDetailAndAnUnknownOneNothing() throws Exception {
        MendSteps.click(english.findViewById(R.id.search_ly));
        SearchWordActivity search = next(english, SearchWordActivity.class);
        MendSteps.click(search.findViewById(R.id.btn_search));
        toastIs("请输入要查询的单词");

        search.<EditText>findViewById(R.id.edit_search).setText("ha");
        RecyclerView list = search.findViewById(R.id.recycle_view);
        row(list, R.id.word, "happy");
        assertEquals(Arrays.asList("happy"), texts(list, R.id.word));
        MendSteps.click(row(list, R.id.word, "happy"));
        WordDetailActivity detail = next(search, WordDetailActivity.class);
        AppTestSupport.waitFor(() -> text(detail, R.id.name).equals("happy"));
        assertEquals("adj. 快乐的；幸福的", text(detail, R.id.content));

        search.<EditText>findViewById(R.id.edit_search).setText("zebra");
        MendSteps.click(search.findViewById(R.id.btn_search));
        WordDetailActivity none = next(search, WordDetailActivity.class);
        AppTestSupport.waitFor(() -> none.findViewById(R.id.null_ly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.btn_print).getVisibility());
        detail.finish();
        none.finish();
    }

    @Test
    public void compositionsAreListedAndFoundBySearch() throws Exception {
        MendSteps.click(english.findViewById(R.id.composition_ly));
        EnglishCompositionActivity compositions = next(english, EnglishCompositionActivity.class);
        RecyclerView list = compositions.findViewById(R.id.recycle_view);
        row(list, R.id.title, "How to Protect the Environment");
        assertEquals(Arrays.asList("My Family", "My Favourite Season", "How to Protect the Environment"),
                texts(list, R.id.title));

        MendSteps.click(compositions.findViewById(R.id.iv_include_right));
        SearchCompositionActivity search = next(compositions, SearchCompositionActivity.class);
        MendSteps.click(search.findViewById(R.id.btn_search));
        toastIs("请输入搜索内容");
        search.<EditText>findViewById(R.id.edit_search).setText("season");
        MendSteps.click(search.findViewById(R.id.btn_search));
        RecyclerView found = search.findViewById(R.id.recycle_view);
        row(found, R.id.title, "My Favourite Season");
        assertEquals(1, texts(found, R.id.title).size());

        MendSteps.click(row(found, R.id.title, "My Favourite Season"));
        ExcellentDetialActivity detail = next(search, ExcellentDetialActivity.class);
        assertEquals("english", detail.getIntent().getStringExtra("type"));
        assertEquals("My Favourite Season", text(detail, R.id.name));
        detail.finish();
    }
}
