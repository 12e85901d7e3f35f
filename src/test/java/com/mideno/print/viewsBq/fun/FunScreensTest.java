/*
 * Checks that each fun screen reached from the main screen prints a card on an NS-Q2. start logs
 * in and connects the printer before every test, keeping both in fields. Each test taps into one
 * screen and presses its print control; 谁是卧底 and 心口不一 also pass through the paper popup via
 * confirmPaper. printed then waits for a first page with more than 100 dark dots. The
 * constellation tests also compare drawable resource ids across two signs, and again after the
 * screen is reopened.
 */
package com.mideno.print.viewsBq.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubprinter.StandInPrinter;

/** The device tab's fun screens (星座运势, 废话文学, 谁是卧底, 心口不一) each print their card on an NS. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunScreensTest {

    /**
     * This holds the printer returned by LabelLine.connect; printed reads the pages sent to it.
     */
    private StandInPrinter ns;
    private BQMainActivity main;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = LabelLine.open("13800000341");
        ns = LabelLine.connect(main, "NS-Q2");
    }

    @Test
    public void theConstellationWheelPrintsTodaysFortune() throws Exception {
        ConstellationActivity screen = AppTestSupport.tap(main, R.id.ly_xzys, ConstellationActivity.class);
        LabelLine.waitFor(() -> true);
        // Tapping ly_zp sends today's fortune card to the printer; printed is what confirms a page
        // arrived.
        screen.findViewById(R.id.ly_zp).performClick();
        printed();
    }

    @Test
    public void theFifthSignShowsAndPrintsItsOwnPictures() throws Exception {
        ConstellationActivity screen = AppTestSupport.tap(main, R.id.ly_xzys, ConstellationActivity.class);
        // pickSign returns three resource ids: the card picture, the printed logo and the list-row
        // logo. Every index must differ between 双子座 and 狮子座, showing that the two signs use
        // different pictures in all three places.
        int[] third = pickSign(screen, "双子座");
        int[] fifth = pickSign(screen, "狮子座");
        for (int i = 0; i < third.length; i++) {
            assertNotEquals(third[i], fifth[i]);
        }

        // Opened again, the screen brings back 狮子座 with the same pictures.
        screen.finish();
        AppTestSupport.guardsPass(1100);
        ConstellationActivity again = AppTestSupport.tap(main, R.id.ly_xzys, ConstellationActivity.class);
        // The reopened screen fills in its sign after it starts, so the name is polled first. Only
        // indices 0 and 1 are compared, because the list row belongs to the popup, which is not
        // open now.
        LabelLine.waitFor(() -> "狮子座".contentEquals(again.<TextView>findViewById(R.id.xz_name).getText()));
        assertEquals(fifth[0], picture(again, R.id.img_xz));
        assertEquals(fifth[1], picture(again, R.id.print_logo));
    }

    /** Picks the sign in 切换星座's popup: the pictures then shown (the card's, the printed logo's, the list row's). */
    private static int[] pickSign(ConstellationActivity screen, String sign) throws Exception {
        // Tapping ly_change opens the sign popup, and waitForRow returns the row whose text is the
        // given sign.
        AppTestSupport.tap(screen.findViewById(R.id.ly_change));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = AppTestSupport.waitForRow(pop.findViewById(R.id.recycle_view), sign);
        // The row's logo is read before the row is tapped, while the popup row is still at hand.
        int listed = picture(row, R.id.logo);
        AppTestSupport.tap(row);
        return new int[] {picture(screen, R.id.img_xz), picture(screen, R.id.print_logo), listed};
    }

    private static int picture(Activity screen, int id) {
        return picture(screen.getWindow().getDecorView(), id);
    }

    private static int picture(View in, int id) {
        // getCreatedFromResId yields the resource id the ImageView's drawable was loaded from.
        // Pictures are therefore compared by id rather than by pixels.
        return shadowOf(in.<ImageView>findViewById(id).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nonsenseLiteraturePrintsAWord() throws Exception {
        FhwxActivity screen = AppTestSupport.tap(main, R.id.ly_fhwx, FhwxActivity.class);
        screen.findViewById(R.id.btn_pirnt).performClick();
        printed();
    }

    @Test
    public void whoIsTheSpyPrintsItsCards() throws Exception {
        SswdActivity screen = AppTestSupport.tap(main, R.id.ly_sswd, SswdActivity.class);
        LabelLine.waitFor(() -> true);
        screen.findViewById(R.id.btn_pirnt).performClick();
        confirmPaper(screen);
        printed();
    }

    @Test
    public void sayingOneThingPrintsItsCard() throws Exception {
        HnzxknkActivity screen = AppTestSupport.tap(main, R.id.ly_hnzxknk, HnzxknkActivity.class);
        LabelLine.waitFor(() -> true);
        screen.findViewById(R.id.btn_pirnt).performClick();
        confirmPaper(screen);
        printed();
    }

    /** The paper popup: the first paper (普通), then 确定. */
    private static void confirmPaper(Activity screen) {
        // Idling first runs the print click, so the paper popup has been shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView papers = pop.findViewById(R.id.recycle_view);
        AppTestSupport.layOut(papers);
        papers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows this confirm; printed's polling gives the print work its time.
        pop.findViewById(R.id.comfirm).performClick();
    }

    private void printed() throws Exception {
        // The check is >= 1 rather than == 1 because a screen may send more than one card; only
        // the first card is inspected.
        LabelLine.waitFor(() -> ns.pages().size() >= 1);
        StandInPrinter.Page card = ns.pages().get(0);
        // The failure message carries the page's what field and its size, so a blank card can be
        // told apart from the others.
        assertTrue(card.what + " " + card.width + "x" + card.height, card.darkDots() > 100);
    }
}
