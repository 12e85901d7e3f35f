/*
 * Exercises the 发现 tab's templates against StubServer. It waits for two templates, searches 调料 and
 * expects only 调料瓶标签, then clears the key and expects both again. Through sort_ly it opens
 * MouldListActivity, collects that list's first template and sees it in ScMouldActivity under 我的.
 * It uncollects it there and watches the collected list empty. Back on MouldListActivity's row,
 * 去打印 opens the editor with the template's text, which is printed once on an NS-Q2 with ink and
 * nothing at the label's edges.
 */
package com.mideno.print.viewsBq.mould;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.MouldListBO;
import com.mideno.print.viewsBq.BqPrePrintActivity;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/**
 * 发现: the templates of a kind, a search, the kind's list (MouldListActivity), collect and 去打印:
 * the template's text printed on the label on an NS.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TemplatesTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void templatesAreSearchedCollectedAndOpenedForPrinting() throws Exception {
        BQMainActivity main = LabelLine.open("13800000371");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandInPrinter ns = LabelLine.connect(main, "NS-Q2");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.apartment_main_tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // names reads the adapter's data rather than the laid-out views, so the check works before
        // any layout has happened.
        LabelLine.waitFor(() -> names(main.findViewById(R.id.rv_common_group)).contains("调料瓶标签"));
        assertTrue(names(main.findViewById(R.id.rv_common_group)).contains("收纳分类标签"));

        main.<EditText>findViewById(R.id.edit_key).setText("调料");
        main.findViewById(R.id.ly_search).performClick();
        // Comparing with a singleton list requires the search to return exactly one template, and
        // only 调料瓶标签.
        LabelLine.waitFor(() -> names(main.findViewById(R.id.rv_common_group)).equals(java.util.Collections.singletonList("调料瓶标签")));

        main.<EditText>findViewById(R.id.edit_key).setText("");
        main.findViewById(R.id.ly_search).performClick();
        // An empty key brings back the full list of two templates.
        LabelLine.waitFor(() -> names(main.findViewById(R.id.rv_common_group)).size() == 2);

        MouldListActivity kind = AppTestSupport.tap(main, R.id.sort_ly, MouldListActivity.class);
        assertEquals("生活", kind.<TextView>findViewById(R.id.title).getText().toString());
        RecyclerView[] list = {null};
        // list[0] is reassigned on every poll, so it ends up holding the list that had items.
        LabelLine.waitFor(() -> !names(list[0] = kind.findViewById(R.id.rv_common_group)).isEmpty());
        AppTestSupport.layOut(list[0]);
        View row = list[0].getChildAt(0);
        String first = names(list[0]).get(0);
        assertEquals("收纳分类标签", first);
        row.findViewById(R.id.tv_sc).performClick();
        // lable is the store name used by StubServer. Exactly one record means the tap on tv_sc
        // sent one collect request.
        LabelLine.waitFor(() -> StubServer.stored("lable").size() == 1);

        tabs.getChildAt(3).performClick();
        ScMouldActivity collected = AppTestSupport.tap(main, R.id.ly_sc, ScMouldActivity.class);
        // The collected screen must show exactly the template collected above, and nothing else.
        LabelLine.waitFor(() -> names(collected.findViewById(R.id.rv_common_group)).equals(java.util.Collections.singletonList(first)));
        // Uncollected there, the template leaves the collected list.
        RecyclerView own = collected.findViewById(R.id.rv_common_group);
        AppTestSupport.layOut(own);
        own.getChildAt(0).findViewById(R.id.tv_sc).performClick();
        LabelLine.waitFor(() -> names(own).isEmpty());

        // list[0] still belongs to MouldListActivity, which stays underneath. Its first row's
        // tv_print opens BqStickerActivity with that template.
        list[0].getChildAt(0).findViewById(R.id.tv_print).performClick();
        BqStickerActivity editor = AppTestSupport.next(BqStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        boolean text = false;
        for (Sticker sticker : editor.<ExNoScrollSticker>findViewById(R.id.exsticker).getStickers()) {
            text |= sticker instanceof TextSticker && "收纳盒".equals(((TextSticker) sticker).getText());
        }
        assertTrue("the template's text is in the editor", text);

        editor.findViewById(R.id.btn_print).performClick();
        LabelLine.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AppTestSupport.next(BqPrePrintActivity.class).findViewById(R.id.btn_print).performClick();
        LabelLine.waitFor(() -> ns.pages().size() == 1);
        StandInPrinter.Page page = ns.pages().get(0);
        // More than 200 dark dots shows the text was printed, and the dark-dot count is put into
        // the message so a failure shows it.
        assertTrue("the template's text on the label: " + page.darkDots(), page.darkDots() > 200);
        assertEquals("nothing cut at the label's edges", 0, LabelLine.edgeDots(page));
    }

    /** The template names a list shows. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((MouldListBO) item).getLable_name());
            }
        }
        return names;
    }
}
