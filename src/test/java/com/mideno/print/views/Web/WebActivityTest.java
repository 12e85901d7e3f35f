/*
 * Drives the web print screen reached from the Device tab. Without a user it must open
 * LoginDialog. With a user, the test adds bookmark tags and sites through AlertDialogs, deletes a
 * site, and loads, collects and prints a typed address. openLoggedIn sets up the user and, when
 * given a name, a connected printer. clickWeb gets past the tile's click guard, answer fills
 * whichever AlertDialog is latest, and addSite presses the first tag's add tile. StubServer's
 * "tag" and "web" stores confirm what reached the server.
 */
package com.mideno.print.views.Web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubprinter.StandInPrinter;
import stubserver.StubServer;

/** Device tab → 网页打印: the login gate, bookmarks, a typed address collected, the page printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebActivityTest {

    private String base;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void address() throws Exception {
        // Removing "/api/" from the API URL leaves only scheme and host, which the address test
        // turns into a page address on the same server.
        base = System.getProperty("mideno.api.url").replace("/api/", "");
    }

    /** The Device tab's 网页打印, past its 500 ms guard (wall clock) against quick repeats. */
    private static void clickWeb(MainActivity main) throws Exception {
        AppTestSupport.waitFor(() -> main.findViewById(R.id.ly_web) != null);
        // Sleeping 600 ms exceeds the 500 ms guard, so the click is not dropped as a quick repeat.
        Thread.sleep(600);
        main.findViewById(R.id.ly_web).performClick();
    }

    /**
     * Set only when openLoggedIn gets a printer name; only the print test reads it.
     */
    private StandInPrinter printer;

    /** A user logged in, the printer of this name (if any) connected, and 网页打印 opened. */
    private WebActivity openLoggedIn(String printerName) throws Exception {
        AppTestSupport.registerAndLogIn("13800000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null name skips the connect, as in the bookmark test, which prints nothing.
        if (printerName != null) {
            printer = AppTestSupport.connectPrinter(main, printerName);
        }
        clickWeb(main);
        return AppTestSupport.next(WebActivity.class);
    }

    /** Fills the latest dialog's text fields and presses 确定. */
    private static void answer(String... texts) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(dialog).getView();
        for (int i = 0; i < texts.length; i++) {
            // A dialog whose view is itself an EditText takes one text; otherwise texts[i] goes
            // into the i-th child of the view group, so the order of texts must follow the order
            // of the fields.
            EditText edit = (EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(i));
            edit.setText(texts[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is already true, so this call only serves as a settle step that lets work
        // posted by the button click run.
        AppTestSupport.waitFor(() -> true);
    }

    /** Clicks the add tile of the first tag and adds a site (name, address). */
    private static void addSite(WebActivity web, String name, String address) throws Exception {
        // Each row of the tag list holds its own RecyclerView of sites; waitForRow returns the
        // first tag's row once it exists.
        RecyclerView sites = AppTestSupport.waitForRow(web.findViewById(R.id.rv_web_tag), 0).findViewById(R.id.rv_web);
        AppTestSupport.waitFor(() -> true);
        // The add tile is the sites adapter's last item, at index count − 1; with two sites saved
        // it is at index 2.
        AppTestSupport.waitForRow(sites, sites.getAdapter().getItemCount() - 1).findViewById(R.id.web_add).performClick();
        answer(name, address);
    }

    @Test
    public void withoutAUserTheLoginChooserOpens() throws Exception {
        clickWeb(Robolectric.buildActivity(MainActivity.class).setup().get());
        AppTestSupport.nextIntent(LoginDialog.class);
    }

    @Test
    public void bookmarksATagTwoSitesAndOneDeleted() throws Exception {
        WebActivity web = openLoggedIn(null);
        web.findViewById(R.id.add_tag_ly).performClick();
        // A name of only a space is rejected with the toast, so whitespace-only names are treated
        // like empty ones.
        answer(" ");
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        web.findViewById(R.id.add_tag_ly).performClick();
        answer("常用");
        AppTestSupport.waitFor(() -> StubServer.stored("tag").size() == 1);

        // An empty address is rejected first, and the same site is then added again with an
        // address.
        addSite(web, "新闻", "");
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        addSite(web, "新闻", "news.example");
        AppTestSupport.waitFor(() -> StubServer.stored("web").size() == 1);
        addSite(web, "地图", "map.example");
        AppTestSupport.waitFor(() -> StubServer.stored("web").size() == 2);
        // The list refreshes after each add: wait until it shows both sites and the add tile.
        RecyclerView tags = web.findViewById(R.id.rv_web_tag);
        // Three items means the two saved sites plus the add tile.
        AppTestSupport.waitFor(() -> ((RecyclerView) AppTestSupport.waitForRow(tags, 0).findViewById(R.id.rv_web)).getAdapter().getItemCount() == 3);

        // tv_manage puts the sites into the state where each row's iv_delete can be clicked.
        web.findViewById(R.id.tv_manage).performClick();
        RecyclerView sites = AppTestSupport.waitForRow(tags, 0).findViewById(R.id.rv_web);
        AppTestSupport.waitForRow(sites, 0).findViewById(R.id.iv_delete).performClick();
        // The toast is polled first, and then exactly one of the two sites must remain on the
        // server.
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(1, StubServer.stored("web").size());
    }

    @Test
    public void aTypedAddressOpensIsCollectedAndPrinted() throws Exception {
        WebActivity web = openLoggedIn("XiangYinBao_X3");
        web.findViewById(R.id.add_tag_ly).performClick();
        answer("常用");
        AppTestSupport.waitFor(() -> StubServer.stored("tag").size() == 1);

        String address = base.substring("http://".length()) + "/page/msg/1";
        EditText bar = web.findViewById(R.id.et_web);
        bar.setText(address);
        // IME_ACTION_GO stands for the keyboard's go key, which loads the typed address.
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        WebView page = web.findViewById(R.id.webview);
        assertEquals("http://" + address, shadowOf(page).getLastLoadedUrl());

        AppTestSupport.waitFor(() -> true);
        web.findViewById(R.id.iv_collect).performClick();
        AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("收藏到", shadowOf(tags).getTitle().toString());
        // Item 0 of the "收藏到" list is the "常用" tag made above, the only tag this test creates.
        shadowOf(tags).clickOnItem(0);
        AppTestSupport.waitFor(() -> StubServer.stored("web").size() == 1);
        assertEquals("http://" + address, StubServer.stored("web").get(0).getString("website"));
        // The saved name is expected to be "欢迎使用", not the typed address.
        assertEquals("欢迎使用", StubServer.stored("web").get(0).getString("web_name"));

        // The WebView must have a size before print is pressed, because the preview is expected to
        // open with a non-empty picture file under the "path" extra.
        AppTestSupport.waitFor(() -> page.getWidth() > 0 && page.getHeight() > 0);
        web.findViewById(R.id.iv_print).performClick();
        PrePrintNormalActivity preview = AppTestSupport.next(PrePrintNormalActivity.class);
        assertTrue(new File(preview.getIntent().getStringExtra("path")).length() > 0);
        ImageView shown = preview.findViewById(R.id.iv);
        // The preview's image is polled until it is shown before the print click.
        AppTestSupport.waitFor(() -> shown.getDrawable() != null);
        AppTestSupport.click(preview.findViewById(R.id.btn_print));
        AppTestSupport.waitFor(() -> !printer.pages().isEmpty());
        assertTrue(printer.pages().get(0).darkDots() > 0);
    }
}
