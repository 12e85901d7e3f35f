/*
 * Prints three kinds of 清单模板 from the Device tab's bill tile to a connected X3 and checks the
 * received page's dots: a to-do list written on a template, a timetable with one subject picked,
 * and a return card with one type ticked. Each test opens BillActivity from MainActivity and finds
 * its list or card on the selected tab. It edits, opens PrePrintNormalActivity, prints, and
 * inspects the first page through darkDots. The list and timetable tests also read back the drafts
 * stored with SPUtil, and box maps a check box from screen coordinates onto the turned page.
 */
package com.mideno.print.views.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.Bill;
import com.mideno.print.model.BillCourseBO;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubprinter.StandInPrinter;

/** 清单模板 from the Device tab: a to-do list written on a template, and a timetable, printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aListWrittenOnATemplateIsPrinted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        BillActivity bills = AppTestSupport.openTile(main, R.id.ly_bill, BillActivity.class);
        RecyclerView templates = null;
        // The template list lives inside BillFragment's view, so it is looked up among the
        // fragment manager's fragments rather than on the activity.
        for (Fragment f : bills.getFragmentManager().getFragments()) {
            if (f instanceof BillFragment) {
                templates = f.getView().findViewById(R.id.rv_more);
            }
        }
        // Copied into an effectively final local so the lambda below can read it.
        RecyclerView list = templates;
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring at 1080 wide and laying out gives the list a size, so
        // findViewHolderForAdapterPosition(0) finds a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        AppTestSupport.drain();
        AppTestSupport.click(list.findViewHolderForAdapterPosition(0).itemView);
        EditBillActivity editor = AppTestSupport.next(EditBillActivity.class);

        // The template's picture comes from the server.
        AppTestSupport.waitFor(() -> editor.<ImageView>findViewById(R.id.iv_bill).getDrawable() != null);
        editor.<EditText>findViewById(R.id.et_title).setText("周末");
        editor.<EditText>findViewById(R.id.et_content).setText("买菜\n洗衣\n读书");
        // Saved once before the print; the end of the test saves again and expects the draft count
        // to stay at one.
        AppTestSupport.tap(editor.findViewById(R.id.iv_save));
        AppTestSupport.tap(editor.findViewById(R.id.iv_print));
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        // The title and the three items are written under the template's picture (its light
        // orange falls under the image-text threshold).
        int below = 0;
        // Only the lower half of the page is counted, below the template picture, and more than
        // 500 dark dots there means the written text reached the page.
        for (int y = page.height / 2; y < page.height; y++) {
            for (int x = 0; x < page.width; x++) {
                below += page.dark(x, y) ? 1 : 0;
            }
        }
        // The page is expected to be 576 dots wide on the X3.
        assertEquals(576, page.width);
        assertTrue(below > 500);
        // PRINT_BILL_DRAFTS holds what was printed, separately from SP_BILL_DRAFTS for saved
        // drafts, and the content keeps its newlines.
        List<Bill> printed = (List<Bill>) SPUtil.readObject(Contants.PRINT_BILL_DRAFTS);
        assertEquals("买菜\n洗衣\n读书", printed.get(0).getContent());
        // Saved before and after the print: still one draft.
        AppTestSupport.tap(editor.findViewById(R.id.iv_save));
        // Saving the same bill a second time must replace its draft, not add one.
        assertEquals(1, ((List<Bill>) SPUtil.readObject(Contants.SP_BILL_DRAFTS)).size());
    }

    /**
     * The table's list sits in a scroll view and lays out only the rows its screen shows: the
     * host's phone-sized screen (1080 x 1920) shows them all.
     */
    @Test
    public void aTimetableIsPrintedWhole() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        BillActivity bills = AppTestSupport.openTile(main, R.id.ly_bill, BillActivity.class);
        ((TabLayout) bills.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Idling after the tab switch lets CourseFragment create its view before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tables = null;
        for (Fragment f : bills.getFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                tables = f.getView().findViewById(R.id.rv_more);
            }
        }
        AppTestSupport.drain();
        // Row 1 of the table list is expected to open Table1Activity.
        AppTestSupport.click(AppTestSupport.row(tables, 1));
        Table1Activity table = AppTestSupport.next(Table1Activity.class);
        // With seven columns, adapter position 8 is row 1, column 1 (8 = 1 * 7 + 1), the same cell
        // that the page check and the draft check below look at.
        RecyclerView cells = table.findViewById(R.id.table_recycle_view);
        // 星期一's first period (早读) takes the subject picked, 语文.
        AppTestSupport.tap(cells.findViewHolderForAdapterPosition(8).itemView);
        AppTestSupport.tap(table.findViewById(R.id.iv_print));
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        // The preview's length text is filled only once it has measured the print, so printing
        // waits for it.
        AppTestSupport.waitFor(() -> preview.<TextView>findViewById(R.id.length).getText().length() > 0);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        // The whole table: the ten lines between its eleven rows; 语文 in its cell and nothing in
        // the next one.
        int lines = 0;
        // A row of dots is a grid line when more than four fifths of the page width is dark;
        // counting only the first row of each run (line and not above) makes a line several dots
        // thick count once.
        for (int y = 0; y < page.height; y++) {
            boolean line = darkDots(page, 0, page.width, y, y + 1) > page.width * 4 / 5;
            boolean above = y > 0 && darkDots(page, 0, page.width, y - 1, y) > page.width * 4 / 5;
            lines += line && !above ? 1 : 0;
        }
        assertEquals(10, lines);
        // The page is split into 11 rows and 7 columns. Cell (column 1, row 1), inset 8 dots on
        // each side to skip the grid lines, must have over 100 more dark dots than the empty cell
        // to its right. For example, a 576-wide page gives columns of 82 dots.
        int row = page.height / 11;
        int column = page.width / 7;
        assertTrue(darkDots(page, column + 8, 2 * column - 8, row + 8, 2 * row - 8)
                - darkDots(page, 2 * column + 8, 3 * column - 8, row + 8, 2 * row - 8) > 100);
        // Index 8 of the saved course content matches the adapter position tapped above.
        List<BillCourseBO> printed = (List<BillCourseBO>) SPUtil.readObject(Contants.PRINT_COURSE_DRAFTS);
        assertEquals("语文", printed.get(0).getContent().get(8).getText());
    }

    /** A return card with 退货 ticked prints its ticked box darker than the empty one beside 换货. */
    @Test
    public void aReturnCardPrintsItsTickedType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        BillActivity bills = AppTestSupport.openTile(main, R.id.ly_bill, BillActivity.class);
        ((TabLayout) bills.findViewById(R.id.tablayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        ReturnCardEditActivity card = AppTestSupport.tap(bills, R.id.tv_card1, ReturnCardEditActivity.class);
        card.<EditText>findViewById(R.id.edit_orderno).setText("20261215");
        AppTestSupport.tap(card.findViewById(R.id.check_return));
        AppTestSupport.tap(card.findViewById(R.id.iv_print));
        // 1500 ms of looper time lets the card's print work run before the preview is expected to
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());

        StandInPrinter.Page page = printer.pages().get(0);
        // The scroll view is the sheet whose capture is printed, and box measures each check box
        // relative to it.
        View sheet = card.findViewById(R.id.v1_scrollView);
        assertTrue(box(page, sheet, card.findViewById(R.id.v1_check_return))
                > box(page, sheet, card.findViewById(R.id.v1_check_change)) + 100);
    }

    /**
     * The dark dots of a check box's box on the page printed from the captured sheet: the card,
     * wider than tall, prints turned a quarter clockwise and scaled to the page's width.
     */
    private static int box(StandInPrinter.Page page, View sheet, CompoundButton check) {
        int left = 0;
        int top = 0;
        // Summing getLeft and getTop up the parent chain until the sheet gives the check box's
        // offset inside the sheet.
        for (View v = check; v != sheet; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
        }
        int height = ((ViewGroup) sheet).getChildAt(0).getHeight();
        // Turned a quarter clockwise, the sheet's height runs across the page, so dots per pixel =
        // page width / height; for example a height of 288 on a 576-dot page gives a scale of 2.
        float scale = page.width / (float) height;
        // The drawable's intrinsic width bounds the box alone, leaving out the label beside it.
        int size = check.getButtonDrawable().getIntrinsicWidth();
        // Under a clockwise quarter turn, sheet point (x, y) lands at page column height − y and
        // page row x. So the box spans columns (height − top − checkHeight) to (height − top) and
        // rows left to left + size, all times scale.
        return darkDots(page, (int) ((height - top - check.getHeight()) * scale), (int) ((height - top) * scale),
                (int) (left * scale), (int) ((left + size) * scale));
    }

    private static int darkDots(StandInPrinter.Page page, int x0, int x1, int y0, int y1) {
        int n = 0;
        // Counts dark dots over the half-open range [x0, x1) by [y0, y1), and gives 0 when either
        // range is empty.
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                n += page.dark(x, y) ? 1 : 0;
            }
        }
        return n;
    }
}
