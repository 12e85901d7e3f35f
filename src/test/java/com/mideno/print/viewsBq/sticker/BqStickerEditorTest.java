package com.mideno.print.viewsBq.sticker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mideno.print.R;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** 间隙纸标签's editor (BqStickerActivity): 时间 adds today's date. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BqStickerEditorTest {

    @Before
    public void start() throws Exception {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() throws Exception {
        LabelLine.close();
        StubServer.stop();
    }

    @Test
    public void theTimeIsAddedAsToday() throws Exception {
        BQMainActivity main = LabelLine.open("13800000381");
        PagerListActivity papers = LabelLine.click(main, R.id.ly_jx, PagerListActivity.class);
        RecyclerView list = papers.findViewById(R.id.recycle_view);
        LabelLine.waitFor(() -> list.getAdapter().getItemCount() > 0);
        LabelLine.rowNamed(list, "");
        list.getChildAt(0).performClick();
        BqStickerActivity editor = LabelLine.follow(BqStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Sticker> stickers = editor.<ExNoScrollSticker>findViewById(R.id.exsticker).getStickers();

        editor.findViewById(R.id.add_time).performClick();
        idle();
        editor.findViewById(R.id.time_comfirm).performClick();
        idle();
        Sticker time = stickers.get(stickers.size() - 1);
        assertTrue(time instanceof TextSticker && ((TextSticker) time).getText().equals(TimeUtils.getCurrentTimeDay()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
