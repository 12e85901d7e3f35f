/*
 * Drives the app from the main screen's ly_sticker tile into StickerActivity, then adds the first
 * font from TextStoreActivity and chooses it back in the editor. The test first checks that the
 * default face gives "iiii" and "WWWW" different widths. AppTestSupport's tap, row, next and
 * waitFor move the main looper along between steps. Success shows in two ways: the EditText's
 * paint then measures both strings equally, and the file saved under PATH_STICKER_TTF_FILE matches
 * data/upload/font.ttf byte for byte.
 */
package com.mideno.print.views.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.xiaopo.flying.exsticker.ExSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** 编辑纸条 (ly_sticker): a font added from the 字体库, downloaded when chosen, set on the strip's text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerFontTest {

    /**
     * JUnit applies this rule around the test, so the font list and font downloads below have
     * AppTestSupport's backend to answer them.
     */
    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void aFontFromTheStoreIsDownloadedAndSetOnTheText() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.drain();
        AppTestSupport.click(main.findViewById(R.id.ly_sticker));
        // The tile's click only records an intent; building StickerActivity from that same intent
        // gives the editor whatever extras the tile put.
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<StickerActivity> editor = Robolectric.buildActivity(StickerActivity.class, open).setup();
        StickerActivity screen = editor.get();
        ExSticker strip = screen.findViewById(R.id.exsticker);
        strip.getEdittext().setText("iiii WWWW");
        // This is the EditText's own Paint, which setTypeface changes in place, so later
        // measurements see the new face without fetching the paint again.
        Paint paint = strip.getEdittext().getPaint();
        // The default face is proportional.
        assertTrue(paint.measureText("iiii") != paint.measureText("WWWW"));

        // Text tool → 字体库 (the second entry) → add the first font of the server's list.
        AppTestSupport.tap(screen.findViewById(R.id.tab_text));
        RecyclerView fonts = screen.findViewById(R.id.rv_typeface);
        AppTestSupport.tap(AppTestSupport.row(fonts, 1));
        // Pausing and stopping the editor matches it being covered by the store screen, so
        // restart().resume() later runs its return callbacks.
        editor.pause().stop();
        TextStoreActivity store = AppTestSupport.next(TextStoreActivity.class);
        RecyclerView storeList = store.findViewById(R.id.recyclerView);
        // The wait keeps the looper running until the store list has more than one row.
        AppTestSupport.waitFor(() -> storeList.getAdapter().getItemCount() > 1);
        AppTestSupport.tap(AppTestSupport.row(storeList, 0));
        // The file named after the font's id "101" under PATH_STICKER_TTF_IMG appearing marks the
        // add as done before the store is closed.
        AppTestSupport.waitFor(() -> new File(Contants.PATH_STICKER_TTF_IMG, "101").exists());
        store.finish();
        editor.restart().resume();

        // Back in the editor the added font is the third entry; choosing it downloads its file.
        AppTestSupport.tap(AppTestSupport.row(fonts, 2));
        File saved = new File(Contants.PATH_STICKER_TTF_FILE, "101");
        // Since the default face's widths were shown to differ, equal widths here mean the
        // downloaded face is now set on the text.
        AppTestSupport.waitFor(() -> paint.measureText("iiii") == paint.measureText("WWWW"));
        File served = new File(getClass().getClassLoader().getResource("data/upload/font.ttf").toURI());
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(saved.toPath()));
    }
}
