package com.mideno.print.viewsBq.fun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
        screen.findViewById(R.id.ly_zp).performClick();
        printed();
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
        shadowOf(Looper.getMainLooper()).idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView papers = pop.findViewById(R.id.recycle_view);
        AppTestSupport.layOut(papers);
        papers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pop.findViewById(R.id.comfirm).performClick();
    }

    private void printed() throws Exception {
        LabelLine.waitFor(() -> ns.pages().size() >= 1);
        StandInPrinter.Page card = ns.pages().get(0);
        assertTrue(card.what + " " + card.width + "x" + card.height, card.darkDots() > 100);
    }
}
