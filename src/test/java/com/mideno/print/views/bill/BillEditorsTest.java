/*
 * Runs every editor reachable from BillActivity's four tabs through one flow: open it, save it
 * empty where it refuses that, fill it, save it, then reopen it from BilldraftActivity and compare
 * what it shows. Each row of editors() supplies the tab, what to pick on that tab, the editor
 * class, whether an empty save is checked, and a fill action paired with a reader and the text the
 * reader must return after reopening. The same tab index selects the BillActivity tab, the drafts
 * TabLayout tab and the draft fragment class. All cases share the AppTestSupport backend rule and
 * its helpers for taps, waiting and catching the next started activity.
 */
package com.mideno.print.views.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.StickerTableBO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Each editor of 清单模板 (BillActivity): opened from its tab, a mistake it checks for, filled,
 * saved, and reopened from the drafts screen (BilldraftActivity) with what was saved.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BillEditorsTest {

    /**
     * The runner names each case by its first element. The remaining seven elements feed the
     * constructor in order.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> editors() {
        // Table editors are filled by tapping their first unlocked cell, and the cell's R.id.text
        // is read back. The index is looked up again on every call, so the reopened editor is
        // searched afresh rather than reusing the first screen's position.
        Consumer<Activity> tapCell = a -> tap(AppTestSupport.row(a.findViewById(R.id.table_recycle_view), firstFreeCell(a)));
        Function<Activity, String> cell = a -> text(AppTestSupport.row(a.findViewById(R.id.table_recycle_view), firstFreeCell(a)), R.id.text);
        // For tabs 0 and 1 the pick value is a row position in the tab's list, so the table
        // editors use positions 0 to 4. For tabs 2 and 3 it is a view id that open() taps
        // directly.
        return Arrays.asList(new Object[][]{
                {"EditBill", 0, 0, EditBillActivity.class, true,
                        (Consumer<Activity>) a -> type(a, R.id.et_content, "买菜\n洗衣"),
                        (Function<Activity, String>) a -> text(a, R.id.et_content), "买菜\n洗衣"},
                {"TableDefind", 1, 0, TableDefindActivity.class, false, tapCell, cell, "语文"},
                {"Table1", 1, 1, Table1Activity.class, false, tapCell, cell, "语文"},
                {"Table2", 1, 2, Table2Activity.class, false, tapCell, cell, "语文"},
                {"Table3", 1, 3, Table3Activity.class, false, tapCell, cell, "语文"},
                {"Table4", 1, 4, Table4Activity.class, false, tapCell, cell, "语文"},
                {"VisiteCardEdit", 2, R.id.tv_card2, VisiteCardEditActivity.class, true,
                        (Consumer<Activity>) a -> type(a, R.id.edit_name, "张三"),
                        (Function<Activity, String>) a -> text(a, R.id.edit_name), "张三"},
                {"ReturnCardEdit", 3, R.id.tv_card1, ReturnCardEditActivity.class, true,
                        (Consumer<Activity>) a -> {
                            // Both the order number and the exchange checkbox must survive the
                            // draft. The reader appends " 换货" only when the box is checked, so the
                            // expected text fails if either one is lost.
                            type(a, R.id.edit_orderno, "20261215");
                            tap(a.findViewById(R.id.check_change));
                        },
                        (Function<Activity, String>) a -> text(a, R.id.edit_orderno)
                                + (((CheckBox) a.findViewById(R.id.check_change)).isChecked() ? " 换货" : ""),
                        "20261215 换货"},
        });
    }

    /**
     * Used three times: as the BillActivity tab, as the drafts tab, and as the index into
     * draftList's fragment classes.
     */
    private final int tab;
    /**
     * Holds either a list position or a view id, depending on whether tab is below 2.
     */
    private final int pick;
    private final Class<? extends Activity> editor;
    /**
     * False for the table editors, so they skip the empty-save toast check.
     */
    private final boolean checksEmpty;
    private final Consumer<Activity> fill;
    private final Function<Activity, String> shown;
    private final String expected;

    /**
     * The name argument only labels the case and is not stored.
     */
    public BillEditorsTest(String name, int tab, int pick, Class<? extends Activity> editor, boolean checksEmpty,
                           Consumer<Activity> fill, Function<Activity, String> shown, String expected) {
        this.tab = tab;
        this.pick = pick;
        this.editor = editor;
        this.checksEmpty = checksEmpty;
        this.fill = fill;
        this.shown = shown;
        this.expected = expected;
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    /**
     * Every case saves exactly one draft and then opens draft row 0, so this flow depends on the
     * rule's backend and storage starting each case without earlier drafts in that list.
     */
    @Test
    public void savesADraftThatReopensWithItsValues() throws Exception {
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist before open() selects one.
        BillActivity bills = Robolectric.buildActivity(BillActivity.class, new Intent()).setup().get();
        Activity screen = open(bills);
        // Pressing save before filling must raise the refusal toast. The real save that follows is
        // asserted separately.
        if (checksEmpty) {
            tap(screen.findViewById(R.id.iv_save));
            assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        }
        fill.accept(screen);
        tap(screen.findViewById(R.id.iv_save));
        // Some editors capture the card a moment later (a post, or 1.5 s) before storing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Lets pending background work finish so the saved draft is stored before the drafts
        // screen loads its list.
        AppTestSupport.drain();
        tap(bills.findViewById(R.id.iv_draft));
        BilldraftActivity drafts = AppTestSupport.next(BilldraftActivity.class);
        ((TabLayout) drafts.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Idling the main looper lets the newly selected tab attach its fragment and populate its
        // list before draftList looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the drafts list is taken to be the draft just saved.
        tap(AppTestSupport.row(draftList(drafts), 0));
        Activity reopened = AppTestSupport.next(editor);

        // The reopened editor must show the values that were saved, read by the same function that
        // describes this case.
        assertEquals(expected, shown.apply(reopened));
    }

    /** The editor this case opens from BillActivity's tab. */
    private Activity open(BillActivity bills) throws Exception {
        ((TabLayout) bills.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Idle first, then drain, so the selected tab's fragment is attached and its data request
        // has been answered.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.drain();
        if (tab < 2) {
            Class<? extends Fragment> page = tab == 0 ? BillFragment.class : CourseFragment.class;
            RecyclerView list = page(bills, page).getView().findViewById(R.id.rv_more);
            // Waits until the list holds more than pick rows. For example, Table4 with pick 4
            // needs at least 5 rows before row 4 can be clicked.
            AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > pick);
            AppTestSupport.click(AppTestSupport.row(list, pick));
        } else {
            // Tabs 2 and 3 show fixed views rather than a list, so the pick value is a view id on
            // BillActivity itself.
            tap(bills.findViewById(pick));
        }
        return AppTestSupport.next(editor);
    }

    /** The list of the drafts page (type "1") of the selected tab. */
    private RecyclerView draftList(BilldraftActivity drafts) {
        // Indexed by tab: 0 bills, 1 courses, 2 visiting cards, 3 return cards.
        Class<?>[] pages = {BillDraftFragment.class, CourseDraftFragment.class, VisiteDraftFragment.class,
                ReturncardDraftFragment.class};
        for (Fragment f : drafts.getFragmentManager().getFragments()) {
            // Several fragments of the same class can be attached with different "type" arguments,
            // so the class check alone would not pick the right list.
            if (pages[tab].isInstance(f) && "1".equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_draft);
            }
        }
        throw new AssertionError("no drafts page");
    }

    /**
     * Returns the first attached fragment of the given class, and fails with its simple name if
     * there is none.
     */
    private static Fragment page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first cell of a table that is not a locked header. */
    private static int firstFreeCell(Activity table) {
        RecyclerView list = table.findViewById(R.id.table_recycle_view);
        // The cast assumes the table's adapter is a BaseQuickAdapter whose data items are
        // StickerTableBO, as the loop below also casts.
        java.util.List<?> cells = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < cells.size(); i++) {
            // Locked cells are skipped, so the result is the data index of the first editable
            // cell. The method fails if every cell is locked.
            if (!((StickerTableBO) cells.get(i)).isLock()) {
                return i;
            }
        }
        throw new AssertionError("no free cell");
    }

    private static void tap(View view) {
        AppTestSupport.tap(view);
    }

    /**
     * setText changes the field directly, without focus or key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This variant reads a view inside a list row rather than from the whole activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
