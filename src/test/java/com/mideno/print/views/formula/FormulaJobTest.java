/*
 * Drives the formula screens under Robolectric against the backend rule, with a fresh login before
 * each test. Each test opens the formula tile from the main screen and waits for the screen's
 * cz_sx_id before touching it. One test opens a subject's list screen and checks its four type
 * tabs and how many formula rows each tab's fragment shows. The other searches, opens the found
 * formula's print preview and prints to a connected StandInPrinter, checking page width and dark
 * dots. Helpers find a tab's list by its fragment's type_id argument and count only rows holding
 * an img view.
 */
package com.mideno.print.views.formula;

import static com.mideno.print.AppTestSupport.next;
import static com.mideno.print.AppTestSupport.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubprinter.StandInPrinter;

/** 常用公式 (the Device tab's ly_cygs): subjects, their type tabs, search, and a formula printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormulaJobTest {

    /**
     * Logged-in main screen, replaced before every test by logIn; the tile and printer helpers
     * start from it.
     */
    private MainActivity main;
    /**
     * Set only by the printing test, which connects it before opening the formulas so the preview
     * can print to it.
     */
    private StandInPrinter x3;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every test starts from a new login on the rule's backend.
        main = AppTestSupport.logInToMain("13900000007");
    }

    private FormulaMainActivity openFormulas() throws Exception {
        FormulaMainActivity formulas = AppTestSupport.openTile(main, R.id.ly_cygs, FormulaMainActivity.class);
        // Waits until cz_sx_id is set, so tests click subjects only after the screen has that
        // value.
        AppTestSupport.waitFor(() -> formulas.cz_sx_id != null);
        return formulas;
    }

    /** The formula list of the tab of type typeId ("" for 全部). */
    private static RecyclerView listOfType(FormulaListActivity screen, String typeId) {
        // Searches the activity's android.app FragmentManager. A fragment matches when its type_id
        // argument equals typeId and its view exists; until that view is created this returns
        // null, so callers test for null before counting rows.
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof FormulaFragment && typeId.equals(f.getArguments().getString("type_id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_common_group);
            }
        }
        return null;
    }

    /**
     * Rows without an img view are skipped; a list holding two formula rows returns 2.
     */
    private static int formulaRows(RecyclerView list) {
        int n = 0;
        for (View row : rows(list)) {
            if (row.findViewById(R.id.img) != null) n++;
        }
        return n;
    }

    @Test
    public void aSubjectListsItsTypesAsTabsEachWithItsFormulas() throws Exception {
        FormulaMainActivity formulas = openFormulas();
        AppTestSupport.click(formulas.findViewById(R.id.ly_czsx));
        FormulaListActivity list = next(FormulaListActivity.class);
        assertEquals("初中数学", list.<TextView>findViewById(R.id.title).getText().toString());
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // The tabs are built from loaded types, so the test waits for all four instead of reading
        // them at once.
        AppTestSupport.waitFor(() -> tabs.getTabCount() == 4);
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) names[i] = tabs.getTabAt(i).getText().toString();
        assertArrayEquals(new String[]{"全部", "代数", "几何", "函数"}, names);

        // The 全部 tab (empty type_id) lists both formulas of this subject; its fragment may not
        // exist yet, hence the null check inside the wait.
        AppTestSupport.waitFor(() -> listOfType(list, "") != null && formulaRows(listOfType(list, "")) == 2);
        // Index 2 is the third tab, 几何, whose fragment the next wait finds by type_id 102.
        tabs.getTabAt(2).select();
        // Advances the main looper by 500 ms of simulated time so work scheduled by the tab switch
        // runs before the new fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppTestSupport.waitFor(() -> listOfType(list, "102") != null && formulaRows(listOfType(list, "102")) == 1);
        list.finish();
    }

    @Test
    public void aFoundFormulaIsDownloadedAndPrinted() throws Exception {
        // Connected before the formulas open, so the preview has this printer when it prints.
        x3 = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        FormulaMainActivity formulas = openFormulas();
        AppTestSupport.click(formulas.findViewById(R.id.search_ly));
        SearchformulaActivity search = next(SearchformulaActivity.class);
        // With the search field empty the tap shows a prompt toast; the assertion reads the latest
        // toast right after the click.
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        assertEquals("请输入公式名称", ShadowToast.getTextOfLatestToast());

        search.<EditText>findViewById(R.id.edit_search).setText("勾股");
        AppTestSupport.click(search.findViewById(R.id.btn_search));
        RecyclerView found = search.findViewById(R.id.recycle_view);
        // Searching 勾股 yields exactly one formula row; waitFor polls because the result arrives
        // from the backend.
        AppTestSupport.waitFor(() -> formulaRows(found) == 1);

        AppTestSupport.click(rows(found).get(0).findViewById(R.id.img));
        PrePrintNormalActivity preview = next(PrePrintNormalActivity.class);
        // The preview receives the downloaded picture's file path in the path extra; its name f1
        // shows which formula was fetched.
        File picture = new File(preview.getIntent().getStringExtra("path"));
        assertEquals("f1", picture.getName());

        // The formula's picture (its text, dark on white) fills the paper's width and prints.
        StandInPrinter.Page page = AppTestSupport.printFrom(preview, x3);
        // 576 dots is the page width the printer received, so the picture fills the paper's full
        // width.
        assertEquals(576, page.width);
        // More than 500 dark dots shows the formula text reached the page; the message gives the
        // count when it fails.
        assertTrue("the formula is on the page: " + page.darkDots(), page.darkDots() > 500);
        preview.finish();
    }
}
