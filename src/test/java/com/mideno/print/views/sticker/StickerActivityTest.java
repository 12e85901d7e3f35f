/*
 * Builds a printable strip in the sticker editor and checks the printed page. A black 200 x 200
 * PNG goes into a temporary album that the picker is pointed at. The main screen connects a
 * printer and opens the sticker tile, and the test types text, sets it bold, applies the first
 * server theme, and adds the first emoji and the album picture. It then prints through the
 * preview: the page must be 576 dots wide, dark near the top for the text, and dark at its centre
 * for the square.
 */
package com.mideno.print.views.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.exsticker.ExSticker;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubprinter.StandInPrinter;

/** 编辑纸条 (ly_sticker): a strip of text, a theme, an emoji and a picture, printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    @Test
    public void aStripWithThemeEmojiAndPictureIsPrinted() throws Exception {
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // An all-black square is easy to find on the printed page.
        new Canvas(square).drawColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(new File(album.getRoot(), "square.png"))) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Points the picker at the temporary album, so its first row is square.png.
        System.setProperty("imgsel.dir", album.getRoot().getPath());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInPrinter printer = AppTestSupport.connectPrinter(main, "XiangYinBao_X3");
        StickerActivity screen = AppTestSupport.openTile(main, R.id.ly_sticker, StickerActivity.class);
        ExSticker strip = screen.findViewById(R.id.exsticker);
        strip.getEdittext().setText("生日快乐");

        // Text tool: bold.
        AppTestSupport.tap(screen.findViewById(R.id.tab_text));
        AppTestSupport.tap(screen.findViewById(R.id.iv_bold));
        assertTrue(strip.getEdittext().getPaint().isFakeBoldText());

        // Theme: the first of the server's themes becomes the strip's background.
        AppTestSupport.tap(screen.findViewById(R.id.tab_theme));
        RecyclerView themes = screen.findViewById(R.id.rv_theme);
        // Themes come from the backend, so the list stays empty until they load. The strip's
        // background becomes a BitmapDrawable once the chosen theme's picture arrives.
        AppTestSupport.waitFor(() -> themes.getAdapter().getItemCount() > 0);
        AppTestSupport.tap(AppTestSupport.row(themes, 0));
        AppTestSupport.waitFor(() -> strip.getBackground() instanceof BitmapDrawable);

        // Emoji: the first of the first group, once downloaded.
        AppTestSupport.drain();
        AppTestSupport.tap(screen.findViewById(R.id.tab_emoji));
        EmojiToolActivity emojis = AppTestSupport.next(EmojiToolActivity.class);
        RecyclerView emojiList = emojis.findViewById(R.id.rv_emoji);
        AppTestSupport.waitFor(() -> emojiList.getAdapter().getItemCount() > 0);
        // The row is fetched once without a tap. The wait after it holds until the adapter's first
        // item has a URL, and only then is the row tapped.
        AppTestSupport.row(emojiList, 0);
        AppTestSupport.waitFor(() -> ((EmojiToolActivity.EmojiAdapter) emojiList.getAdapter()).getData().get(0).getUrl() != null);
        AppTestSupport.tap(AppTestSupport.row(emojiList, 0));
        // Picking an emoji must both finish EmojiToolActivity and leave exactly one sticker on the
        // strip.
        AppTestSupport.waitFor(() -> emojis.isFinishing() && strip.getStickerView().getStickers().size() == 1);

        // Picture: the album's square through the picker.
        AppTestSupport.drain();
        AppTestSupport.tap(screen.findViewById(R.id.tab_pic));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, pick).setup().get();
        // performItemClick gets no view, only position 0. The picker's result is then handed to
        // the sticker screen by hand.
        AppTestSupport.find(picker.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, strip.getStickerView().getStickers().size());

        AppTestSupport.drain();
        AppTestSupport.tap(screen.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        // The preview has drawn its pictures and measured the strip.
        AppTestSupport.waitFor(() -> ((android.widget.TextView) preview.findViewById(R.id.length)).getText().length() > 0);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());
        StandInPrinter.Page page = printer.pages().get(0);
        assertEquals(576, page.width);
        // The bold text at the top, the black square below it.
        int text = 0;
        // Counts dark dots in the top 100 rows across the full width; more than 1000 means the
        // bold text printed there.
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < page.width; x++) {
                text += page.dark(x, y) ? 1 : 0;
            }
        }
        assertTrue(text > 1000);
        // The page centre falls on the black square placed below the text.
        assertTrue(page.dark(page.width / 2, page.height / 2));
    }
}
