/*
 * Opens the 间隙纸标签 editor through PagerListActivity's first paper. It adds six kinds of sticker in
 * turn and checks each by the growth of the editor's sticker list. The count before is taken after
 * the time sticker, and each later step expects exactly one more. panelGrid and grid find and lay
 * out the item grid inside a tool panel; BqConStickerActivityTest also uses them.
 */
package com.mideno.print.viewsBq.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.viewsBq.LabelLine;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/**
 * 间隙纸标签's editor (BqStickerActivity): 时间 adds today's date, 符号 a symbol picked from its
 * panel, 背景 a label background, 图片 a picture from the picker, 涂鸦 a drawing, 表情 an emoji.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BqStickerEditorTest {

    /**
     * backendWithPictures also provides pictures(), the folder where picture() places the photo
     * that the picker later offers.
     */
    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void eachKindOfStickerIsAdded() throws Exception {
        BQMainActivity main = LabelLine.open("13800000381");
        PagerListActivity papers = AppTestSupport.tap(main, R.id.ly_jx, PagerListActivity.class);
        RecyclerView list = papers.findViewById(R.id.recycle_view);
        LabelLine.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppTestSupport.layOut(list);
        list.getChildAt(0).performClick();
        BqStickerActivity editor = AppTestSupport.next(BqStickerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<Sticker> stickers = editor.<ExNoScrollSticker>findViewById(R.id.exsticker).getStickers();

        editor.findViewById(R.id.add_time).performClick();
        idle();
        editor.findViewById(R.id.time_comfirm).performClick();
        idle();
        // The newest sticker is the last in the list. Its text must equal
        // TimeUtils.getCurrentTimeDay() at the moment of the check.
        Sticker time = stickers.get(stickers.size() - 1);
        assertTrue(time instanceof TextSticker && ((TextSticker) time).getText().equals(TimeUtils.getCurrentTimeDay()));
        int before = stickers.size();

        // time_comfirm is clicked a second time here. The before + 1 expectation after the symbol
        // step shows this second click must not add a sticker.
        editor.findViewById(R.id.time_comfirm).performClick();
        idle();
        editor.findViewById(R.id.add_fuhao).performClick();
        View panel = editor.findViewById(R.id.fh_ly);
        RecyclerView symbols = panelGrid(panel);
        AppTestSupport.guardsPass(600);
        // Within each symbol cell, the click handler sits on the img view.
        symbols.getChildAt(0).findViewById(R.id.img).performClick();
        LabelLine.waitFor(() -> stickers.size() == before + 1);
        assertTrue(stickers.get(stickers.size() - 1) instanceof com.xiaopo.flying.sticker.DrawableSticker);
        editor.findViewById(R.id.fh_comfirm).performClick();
        idle();

        editor.findViewById(R.id.add_bk).performClick();
        View backs = editor.findViewById(R.id.bk_ly);
        RecyclerView grounds = panelGrid(backs);
        LabelLine.waitFor(() -> true);
        grounds.getChildAt(0).performClick();
        LabelLine.waitFor(() -> stickers.size() == before + 2);
        boolean background = false;
        for (Sticker sticker : stickers) {
            // Only the background is expected to be a locked DrawableSticker, so finding any
            // locked one is the check.
            background |= sticker instanceof com.xiaopo.flying.sticker.DrawableSticker && sticker.is_lock();
        }
        assertTrue("a locked background sticker", background);
        assertEquals(View.GONE, backs.getVisibility());

        // Places photo.png in the picture folder before add_img is tapped, and pickPictures then
        // chooses one picture.
        com.mideno.print.AppTestSupport.picture(backend.pictures(), "photo.png", "P");
        AppTestSupport.guardsPass(600);
        editor.findViewById(R.id.add_img).performClick();
        com.mideno.print.AppTestSupport.pickPictures(editor, 1);
        LabelLine.waitFor(() -> stickers.size() == before + 3);

        AppTestSupport.guardsPass(600);
        editor.findViewById(R.id.add_tuya).performClick();
        idle();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View board = pop.findViewById(R.id.graffiti_view);
        // The drawing board is measured and laid out at 1080 × 600 so it has a size to draw on.
        // The three touch events then draw a stroke from (100, 100) to (400, 300), with event
        // times of 0, 20 and 40 ms.
        board.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 1080, 600);
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, 400, 300, 0));
        board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 40, android.view.MotionEvent.ACTION_UP, 400, 300, 0));
        // btn_graffic turns the drawing into one sticker, the fourth added after before.
        pop.findViewById(R.id.btn_graffic).performClick();
        LabelLine.waitFor(() -> stickers.size() == before + 4);

        AppTestSupport.guardsPass(600);
        editor.findViewById(R.id.add_emojy).performClick();
        BqEmojiToolActivity emojis = AppTestSupport.next(BqEmojiToolActivity.class);
        RecyclerView faces = emojis.findViewById(R.id.rv_emoji);
        LabelLine.waitFor(() -> faces.getAdapter() != null && faces.getAdapter().getItemCount() > 0);
        AppTestSupport.layOut(faces);
        // Until its file has downloaded, a tap is refused (图片下载中); the user taps again.
        LabelLine.waitFor(() -> {
            // Each poll taps again, so a refused tap simply waits for the next poll. The loop ends
            // when the fifth new sticker appears.
            faces.getChildAt(0).performClick();
            return stickers.size() == before + 5;
        });
        // Picking an emoji must also close BqEmojiToolActivity.
        assertTrue(emojis.isFinishing());
    }

    /** The first list with items in the panel. */
    /** Lays a panel out until its grid has items, and lays the grid out. */
    static RecyclerView panelGrid(View panel) throws Exception {
        RecyclerView[] found = {null};
        LabelLine.waitFor(() -> {
            panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
            panel.layout(0, 0, 1080, panel.getMeasuredHeight());
            return (found[0] = grid(panel)) != null;
        });
        AppTestSupport.layOut(found[0]);
        return found[0];
    }

    /**
     * Searches depth-first. It returns the panel itself when the panel is a RecyclerView with
     * items, otherwise the first such list among the children, or null if there is none. Empty
     * RecyclerViews are passed over, so a filled one deeper down or later in the tree is the one
     * returned.
     */
    static RecyclerView grid(View panel) {
        if (panel instanceof RecyclerView && ((RecyclerView) panel).getAdapter() != null
                && ((RecyclerView) panel).getAdapter().getItemCount() > 0) {
            return (RecyclerView) panel;
        }
        if (panel instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) panel).getChildCount(); i++) {
                RecyclerView found = grid(((android.view.ViewGroup) panel).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
