package com.mideno.print.views.textprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mideno.print.DeviceTabSupport;
import com.mideno.print.R;
import com.mideno.print.model.TextBo;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.Contants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TextPrintActivityTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** The edit field of the screen's page of the given kind. */
    private static EditText edit(TextPrintActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.text_edit);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBannerSavedAsDraftReopensInItsTab() {
        TextPrintActivity screen = DeviceTabSupport.openTile(R.id.ly_txt, TextPrintActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        edit(screen, TextWalllFragment.class).setText("新年快乐");
        DeviceTabSupport.tap(screen.findViewById(R.id.ll_save));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<TextBo> drafts = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        assertEquals(1, drafts.size());
        assertEquals("新年快乐", drafts.get(0).getText());
        assertEquals(1, drafts.get(0).getType());

        // A new session opens the drafts screen and picks the banner.
        TextPrintActivity again = DeviceTabSupport.openTile(R.id.ly_txt, TextPrintActivity.class);
        DeviceTabSupport.tap(again.findViewById(R.id.ll_draft));
        TextdraftActivity draftScreen = DeviceTabSupport.next(again, TextdraftActivity.class);
        RecyclerView list = draftScreen.findViewById(R.id.rv_draft);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();

        assertEquals(1, ((TabLayout) again.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("新年快乐", edit(again, TextWalllFragment.class).getText().toString());
    }

    @Test
    public void savingNothingAsksForContent() {
        TextPrintActivity screen = DeviceTabSupport.openTile(R.id.ly_txt, TextPrintActivity.class);
        DeviceTabSupport.tap(screen.findViewById(R.id.ll_save));
        assertEquals("请编辑内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, SPUtil.readObject(Contants.SP_TEXT_DRAFTS));
    }
}
