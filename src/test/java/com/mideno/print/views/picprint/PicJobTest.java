/*
 * Two long journeys through picture printing, both against a backend that serves the album
 * pictures written by block(). The first builds a three-picture collage, checks the
 * connect-printer prompt, saves the collage to a mounted storage folder and prints it. The second
 * opens one picture in the slicing screen, applies the grey filter, erases a stripe, splits the
 * picture into two columns, crops it and prints both columns. Picture work finishes off the main
 * thread, so each step waits with waitUp and judges bitmaps with darkPixels.
 */
package com.mideno.print.views.picprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.cropwindow.edge.Edge;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.picprint.puzzle.PuzzleActivity;
import com.mideno.print.views.preprint.PrePrintImgActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.share.ShareImgActivity;
import com.mideno.print.views.sticker.PicCutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubhost.HostStorage;
import stubprinter.StandInPrinter;

/** 图片打印: a collage of three album pictures, saved to the album and printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicJobTest {

    /**
     * Provides the pictures() folder that block() writes the album pictures into.
     */
    @Rule
    public final AppTestSupport.Backend backend = AppTestSupport.backendWithPictures();

    @Test
    public void collageOfThreePicturesIsSavedAndPrinted() throws Exception {
        block("a.png");
        block("b.png");
        block("c.png");
        // Mounted before login so that the save-to-album step has a storage root, under which the
        // saved file is looked up later.
        File storage = HostStorage.mount();
        MainActivity main = AppTestSupport.logInToMain("13900000028");
        AppTestSupport.clickAfterPause(main.findViewById(R.id.ly_img));
        PicMainActivity pics = AppTestSupport.next(PicMainActivity.class);
        AppTestSupport.clickAfterPause(pics.findViewById(R.id.ly_puzzle));
        AppTestSupport.pickPictures(pics, 3);
        PuzzleActivity puzzle = AppTestSupport.next(PuzzleActivity.class);
        View collage = puzzle.findViewById(R.id.puzzle_view);
        // The collage loads its pictures in the background. More than 100 dark samples means some
        // of a dark red block has been drawn, since each block covers a quarter of its picture.
        waitUp(puzzle, () -> darkPixels(drawn(collage)) > 100, 30);

        // Printing with no printer connected asks to connect one.
        AppTestSupport.clickAfterPause(puzzle.findViewById(R.id.btn_print));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_link).performClick();
        // getNextStartedActivity takes this intent off the puzzle screen's queue, so it is not
        // seen again by later lookups.
        assertEquals(MyEquitmentActivity.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());

        // Share → 保存到相册.
        AppTestSupport.click(puzzle.findViewById(R.id.btn_share));
        AppTestSupport.waitStarted(20);
        ShareImgActivity share = AppTestSupport.next(ShareImgActivity.class);
        AppTestSupport.click(share.findViewById(R.id.ly_save));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage, "Pictures/拼图.jpg").length() > 0);
        share.finish();

        // Connected through the Device tab, the collage goes to the preview and to the printer.
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        AppTestSupport.clickAfterPause(puzzle.findViewById(R.id.btn_print));
        AppTestSupport.waitStarted(20);
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        ImageView shown = preview.findViewById(R.id.iv);
        waitUp(preview, () -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() != null, 60);
        assertTrue(darkPixels(((BitmapDrawable) shown.getDrawable()).getBitmap()) > 100);
        AppTestSupport.clickAfterPause(preview.findViewById(R.id.btn_print));
        waitUp(preview, () -> !printer.pages().isEmpty(), 60);
        StandInPrinter.Page page = printer.pages().get(0);
        assertTrue(page.height > 100);
        assertTrue("the collage's text is on the page", page.darkDots() > 200);
        preview.finish();
        puzzle.finish();
    }

    @Test
    public void singlePictureFilteredErasedInColumnsCroppedAndPrinted() throws Exception {
        block("photo.jpg");
        MainActivity main = AppTestSupport.logInToMain("13900000028");
        AppTestSupport.clickAfterPause(main.findViewById(R.id.ly_img));
        PicMainActivity pics = AppTestSupport.next(PicMainActivity.class);
        AppTestSupport.clickAfterPause(pics.findViewById(R.id.ly_single));
        // The picker in single mode returns the tapped picture at once.
        android.content.Intent pick = AppTestSupport.nextIntent(com.yuyh.library.imgsel.ui.ISListActivity.class);
        Activity picker = AppTestSupport.build(com.yuyh.library.imgsel.ui.ISListActivity.class, pick);
        android.widget.ListView album = AppTestSupport.find(picker.getWindow().getDecorView(), android.widget.ListView.class);
        // In single mode, tapping the first album row sets the picker's result. Robolectric does
        // not route results between built activities, so the next line hands that result to the
        // picture screen.
        album.performItemClick(album.getAdapter().getView(0, null, album), 0, 0);
        shadowOf(pics).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PicSlicingActivity slicing = AppTestSupport.next(PicSlicingActivity.class);
        ImageView img = slicing.findViewById(R.id.img);
        waitUp(slicing, () -> shown(img) != null && darkPixels(shown(img)) > 100, 30);
        Bitmap original = shown(img);
        int cx = original.getWidth() / 2, cy = original.getHeight() / 2;
        // The centre (300, 200) of block()'s 600 x 400 picture lies inside its rgb(150, 0, 0)
        // block, so red exceeds green by about 150. The 60 margin allows for JPEG and scaling
        // noise.
        assertTrue("the block is in colour", Color.red(original.getPixel(cx, cy)) > Color.green(original.getPixel(cx, cy)) + 60);

        // 滤镜 → 灰度: the picture turns grey.
        AppTestSupport.click(slicing.findViewById(R.id.ly_lvjing));
        AppTestSupport.clickRow(slicing.findViewById(R.id.recycle_view), "灰度");
        // Grey means red and green are nearly equal at the centre, and red under 120 means the
        // block stayed dark rather than washing out. A colour pixel near rgb(150, 0, 0) fails both
        // tests.
        waitUp(slicing, () -> {
            int c = shown(img).getPixel(shown(img).getWidth() / 2, shown(img).getHeight() / 2);
            return Math.abs(Color.red(c) - Color.green(c)) < 10 && Color.red(c) < 120;
        }, 30);
        AppTestSupport.click(slicing.findViewById(R.id.right_lvjing));

        // 橡皮擦: a stroke across the middle paints it white.
        AppTestSupport.click(slicing.findViewById(R.id.ly_xiangpi));
        View doodle = ((android.view.ViewGroup) slicing.findViewById(R.id.doodle_container)).getChildAt(0);
        stroke(doodle);
        AppTestSupport.click(slicing.findViewById(R.id.right_xiangpi));
        Bitmap erased = shown(img);
        // Or-ing in full alpha makes the compare ignore transparency, so an erased pixel matches
        // Color.WHITE whatever alpha the eraser leaves.
        assertEquals(Color.WHITE, erased.getPixel(erased.getWidth() / 2, erased.getHeight() / 2) | 0xff000000);

        // Two columns; the crop's right edge dragged to the middle cuts off the right half.
        AppTestSupport.click(slicing.findViewById(R.id.btn_add));
        // One tap on btn_add moves the column count to 2, and the preview later receives this
        // count as split_num.
        assertEquals("2", slicing.<android.widget.TextView>findViewById(R.id.slicing_num).getText().toString());
        AppTestSupport.click(slicing.findViewById(R.id.ly_crop));
        android.content.Intent crop = AppTestSupport.nextIntent(PicCutActivity.class);
        PicCutActivity cut = AppTestSupport.build(PicCutActivity.class, crop);
        View frame = ((android.view.ViewGroup) cut.findViewById(R.id.img)).getChildAt(1);
        // The drag goes to child 1 of the cropper's container. It starts on the crop frame's right
        // edge at its vertical middle, read from the Edge values, and ends at half the child's
        // width.
        drag(frame, Edge.RIGHT.getCoordinate(), (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2, frame.getWidth() / 2f);
        AppTestSupport.click(cut.findViewById(R.id.btn_ok));
        shadowOf(slicing).receiveResult(crop, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        // Reference inequality with erased shows that the crop result replaced the bitmap. The
        // dark count shows the new bitmap still holds part of the block.
        waitUp(slicing, () -> shown(img) != erased && darkPixels(shown(img)) > 100, 30);

        // 打印 with no printer asks to connect one; connected, the picture goes through the
        // preview in two columns to the printer.
        AppTestSupport.clickAfterPause(slicing.findViewById(R.id.btn_print));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The prompt is dismissed rather than followed, so the slicing screen stays in front for
        // the second print tap.
        ShadowDialog.getLatestDialog().dismiss();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        AppTestSupport.clickAfterPause(slicing.findViewById(R.id.btn_print));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // it captures the picture 500 ms later
        AppTestSupport.waitStarted(20);
        android.content.Intent print = AppTestSupport.nextIntent(PrePrintImgActivity.class);
        // The default of 0 would show up here if the preview intent lacked the two-column count.
        assertEquals(2, print.getIntExtra("split_num", 0));
        PrePrintImgActivity preview = AppTestSupport.build(PrePrintImgActivity.class, print);
        ImageView iv = preview.findViewById(R.id.iv);
        waitUp(preview, () -> shown(iv) != null, 60);
        AppTestSupport.clickAfterPause(preview.findViewById(R.id.btn_print));
        // 切割打印: the dialog's 打印 sends the first column, 下一张 the second.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_print).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        // The wait covers two things: the first page arriving, and the dialog's after_print button
        // becoming clickable for the second column.
        waitUp(preview, () -> printer.pages().size() >= 1 && next.findViewById(R.id.after_print).isClickable(), 60);
        next.findViewById(R.id.after_print).performClick();
        waitUp(preview, () -> printer.pages().size() >= 2, 60);
        for (StandInPrinter.Page page : printer.pages()) {
            assertTrue("each column is printed with the picture", page.darkDots() > 100);
        }
        // The cropped picture, not the one before the crop stretched: its block is mostly in the right column.
        assertTrue(printer.pages().get(1).darkDots() > 3 * printer.pages().get(0).darkDots());
        preview.finish();
        slicing.finish();
    }

    /** A finger stroke across the middle of the view. */
    private static void stroke(View view) {
        // The stroke sends ACTION_DOWN at x = 2, then a move every 10 px with times rising by the
        // same amount, then ACTION_UP at width - 2 five seconds after the down; a 600-wide view
        // gets 59 moves. Idling the main looper at the end lets work posted by the touch handling
        // run before the caller reads the picture.
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int x = 10; x < view.getWidth(); x += 10) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + x, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 5000, android.view.MotionEvent.ACTION_UP, view.getWidth() - 2, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragging from (x, y) sideways to toX. */
    private static void drag(View view, float x, float y, float toX) {
        // Sends only one move, 100 ms after the down, then the up at the target. Unlike stroke(),
        // no looper idle follows.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** The bitmap an ImageView shows, or null. */
    static Bitmap shown(ImageView view) {
        // Any drawable other than a BitmapDrawable, including none, gives null, which is why the
        // wait conditions check for null first.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Runs the looper up to seconds until the condition holds (picture work runs off the main thread). */
    static void waitUp(Activity on, java.util.concurrent.Callable<Boolean> condition, int seconds) throws Exception {
        // Polls ten times a second for up to seconds × 10 rounds, so 30 means about 30 s. The
        // condition is called once more after the loop, so the assertion reports its final state.
        // The failure message names the activity's class and whatever
        // findViewById(R.id.puzzle_view) returns on it.
        for (int i = 0; i < seconds * 10 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("timed out on " + on.getClass().getSimpleName() + " " + on.findViewById(R.id.puzzle_view), condition.call());
    }

    /** A white album picture with a dark red block in its middle, as a JPEG. */
    private void block(String name) throws Exception {
        // The block runs from (150, 100) to (450, 300), a 300 x 200 rectangle covering a quarter
        // of the 600 x 400 area. Its colour rgb(150, 0, 0) sums to 150, under darkPixels' limit of
        // 200, so the block counts as dark and the white does not.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        android.graphics.Paint black = new android.graphics.Paint();
        black.setColor(Color.rgb(150, 0, 0));
        canvas.drawRect(150, 100, 450, 300, black);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(backend.pictures(), name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    static Bitmap drawn(View view) {
        // Bitmap.createBitmap rejects zero sizes, hence the minimum of 1 for a view not yet laid
        // out. Filling with white first keeps transparent parts of the view from counting as dark.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    static int darkPixels(Bitmap b) {
        int n = 0;
        // Samples every second pixel in each direction, a quarter of the bitmap, so a 600 x 400
        // bitmap gives 60000 samples. A sample counts when alpha exceeds 128 and R + G + B is
        // under 200: rgb(150, 0, 0) at 150 counts, while grey 170 at 510 does not.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                int c = b.getPixel(x, y);
                if (Color.alpha(c) > 128 && Color.red(c) + Color.green(c) + Color.blue(c) < 200) n++;
            }
        }
        return n;
    }
}
