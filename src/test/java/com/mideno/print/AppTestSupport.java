package com.mideno.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.SelectActivity;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.fileprint.FileActivity;
import com.mideno.print.views.login.LoginActivity;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.main.fragment.MineFragment;
import com.mideno.print.views.material.MaterialDetailActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubhost.HostStorage;
import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

/**
 * The steps the tests take as a user would: logging in, following and closing screens, taps past
 * the app's click guards, connecting and forgetting printers, the lists and texts shown, and the
 * backend stand-in each test runs against (backend()).
 */
public class AppTestSupport {

    /** Waits as waitFor does; the label line's steps wait their own way (LabelLine.waitFor). */
    public interface Wait {
        void until(Callable<Boolean> condition) throws Exception;
    }

    /** Screens the steps opened, closed after each test (an open screen stays on EventBus). */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The device screen the last printer was connected from. */
    private static Class<? extends Activity> devices = MyEquitmentActivity.class;

    private static int users;

    /**
     * The backend stand-in for each test (@Rule): started before it, no user logged in (the app's
     * statics outlive a test); after it, the printers forgotten (if any is in range), the screens
     * the steps opened closed, the stand-in stopped and the picker's folder (imgsel.dir) cleared.
     */
    public static Backend backend() {
        return new Backend(false);
    }

    /** As backend(), with a new picker folder for each test (pictures()). */
    public static Backend backendWithPictures() {
        return new Backend(true);
    }

    public static final class Backend extends ExternalResource {
        private final TemporaryFolder pictures = new TemporaryFolder();
        private final boolean withPictures;

        private Backend(boolean withPictures) {
            this.withPictures = withPictures;
        }

        /** The folder the picker (stubs/imageselector) lists, named by the system property imgsel.dir. */
        public File pictures() {
            return pictures.getRoot();
        }

        @Override
        protected void before() throws Throwable {
            StubServer.start();
            MyApplication.mUser = null;
            if (withPictures) {
                pictures.create();
                System.setProperty("imgsel.dir", pictures().getPath());
            }
        }

        @Override
        protected void after() {
            try {
                if (!StandInPrinters.all().isEmpty()) {
                    forget(devices);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            } finally {
                closeAll();
                StubServer.stop();
                System.clearProperty("imgsel.dir");
                if (withPictures) {
                    pictures.delete();
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(30, Duration.ZERO, condition);
    }

    /** Runs the main looper, its clock moved by step each time, until the condition holds or the seconds have passed. */
    public static void waitFor(int seconds, Duration step, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Runs the looper for up to seconds, until a screen has been started. */
    public static void waitStarted(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && nothingStarted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** Registers phone/password on the stand-in, as the app's register screen would. */
    public static void register(String phone, String password) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "1");
        post("Member/send_code", params, null);
        params.remove("type");
        params.put("code", StubServer.code(phone));
        params.put("password", password);
        post("Member/member_register", params, null);
    }

    /**
     * Logs in on LoginActivity as a user would (phone, password, agreement ticked), waits for the
     * saved user. The screen the login starts (SelectActivity, or the chosen line's main screen)
     * is left in the started-activity queue.
     */
    public static LoginActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String before = SPUtil.get(login, "user", "").toString();
        login.<EditText>findViewById(R.id.et_phone).setText(phone);
        login.<EditText>findViewById(R.id.et_password).setText(password);
        login.<CheckBox>findViewById(R.id.btn_agree).setChecked(true);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> {
            String now = SPUtil.get(login, "user", "").toString();
            return !now.isEmpty() && !now.equals(before);
        });
        return login;
    }

    /** Registers the phone (password secret1) and logs in with it, as logIn. */
    public static LoginActivity registerAndLogIn(String phone) throws Exception {
        register(phone, "secret1");
        return logIn(phone, "secret1");
    }

    /**
     * Registers and logs in the phone, then opens the line's main screen as the login does:
     * through SelectActivity's tile for the line, or directly when the line was chosen before.
     */
    public static <T extends Activity> T logInTo(String phone, int line, Class<T> main) throws Exception {
        LoginActivity login = registerAndLogIn(phone);
        waitFor(() -> !nothingStarted());
        Intent next = shadowOf(login).getNextStartedActivity();
        if (!SelectActivity.class.getName().equals(next.getComponent().getClassName())) {
            return build(main, next);
        }
        click(build(SelectActivity.class, next).findViewById(line));
        return build(main, nextIntent(main));
    }

    /** Logged in, the mini-printer line (SelectActivity's 小白) chosen: its MainActivity. */
    public static MainActivity logInToMain(String phone) throws Exception {
        return logInTo(phone, R.id.ly_xyb, MainActivity.class);
    }

    /**
     * A new user registered and logged in, the storage and camera permissions 文档打印 asks for
     * granted; the launcher's MainActivity.
     */
    public static MainActivity loggedInForFiles() throws Exception {
        registerAndLogIn("1390000" + String.format("%04d", ++users));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return launch();
    }

    /**
     * Posts to the stand-in (in the given session, if any) as the app's screens would; fails unless
     * the stand-in takes it, else answers its data.
     */
    public static String post(String path, Map<String, Object> params, String sessid) throws Exception {
        Request.Builder request = new Request.Builder().url(System.getProperty("mideno.api.url") + path)
                .post(ParamUtil.requestBody(params).build());
        if (sessid != null) {
            request.addHeader("cookie", "PHPSESSID=" + sessid);
        }
        JSONObject answer = JSON.parseObject(new OkHttpClient().newCall(request.build()).execute().body().string());
        assertEquals(answer.toString(), 1, answer.getIntValue("code"));
        return answer.getString("data");
    }

    /** Publishes a material group for the logged-in user (what PostMaterialActivity sends). */
    public static void publish(String remark) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("tag_id", "1");
        params.put("oss_names", "app/material/" + remark + ".png");
        params.put("remark", remark);
        post("Material/pub_material", params, MyApplication.mUser.getSessid());
    }

    /** The launcher's MainActivity, as the start opens it. */
    public static MainActivity launch() {
        return build(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** As build, then the screen settles (its short start-up posts run) before the user acts on it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T screen = build(cls, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** Builds the screen with this intent as Android would, kept for closeAll. */
    public static <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Waits for the app to start a screen of this class (passing others started before it). */
    public static Intent nextIntent(Class<?> cls) throws Exception {
        Intent[] intent = {null};
        waitFor(() -> {
            do {
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent[0] != null && !cls.getName().equals(intent[0].getComponent().getClassName()));
            return intent[0] != null;
        });
        return intent[0];
    }

    /** The next screen of this class the app started, opened as open does. */
    public static <T extends Activity> T next(Class<T> cls) throws Exception {
        return open(cls, nextIntent(cls));
    }

    /** Closes the screens opened through open/next, newest first, as the system would destroy them. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = OPENED.get(i);
            try {
                screen.pause().stop();
            } catch (RuntimeException ignored) {
                // already paused or stopped
            }
            try {
                screen.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen comes back to the front (pause, resume), as when the screen above it closes. */
    public static void comeBack(Activity screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether no screen has been asked for since the queue was last emptied. */
    public static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    /** Empties the started-intent queue (shared across the app). */
    public static void drain() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click debouncer turns itself on
     * again in a post, which a test ending before the looper runs would lose for every later test.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's view with this id, then opens the screen of this class it started. */
    public static <T extends Activity> T tap(Activity screen, int id, Class<T> next) throws Exception {
        return tap(screen.getWindow().getDecorView(), id, next);
    }

    public static <T extends Activity> T tap(View screen, int id, Class<T> next) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen.findViewById(id));
        return next(next);
    }

    /**
     * Lets the click guards pass: ButterKnife's debounce (the main looper, its clock moved on by
     * looperMillis) and ClickUtils' 500 ms (it reads System.currentTimeMillis, the host's clock).
     */
    public static void guardsPass(long looperMillis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(looperMillis));
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap after the app's click guards have passed (the looper's clock 1.1 s on). */
    public static void click(View view) throws InterruptedException {
        guardsPass(1100);
        tap(view);
    }

    /** A click after the pause a user leaves between taps (for the app's longer click guards). */
    public static void clickAfterPause(View view) throws InterruptedException {
        Thread.sleep(600);
        click(view);
    }

    /** Opens the launcher's MainActivity, clicks the Device tab's tile and opens the screen it asks for. */
    public static <A extends Activity> A openTile(int tileId, Class<A> expected) throws Exception {
        return openTile(launch(), tileId, expected);
    }

    /** Clicks a view of a screen on show (a tile of MainActivity's Device tab) and opens the screen it asks for. */
    public static <A extends Activity> A openTile(Activity from, int tileId, Class<A> expected) throws Exception {
        drain();
        click(from.findViewById(tileId));
        return next(expected);
    }

    /** Turns the MainActivity to its Mine tab and answers the tab's view. */
    public static View mineTab(MainActivity main) throws Exception {
        ((CommonTabLayout) main.findViewById(R.id.apartment_main_tab_layout)).setCurrentTab(2);
        waitFor(() -> main.findViewById(R.id.ly_select) != null);
        drain();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps the launcher's 素材 tab; waits for the 热门 page's groups. */
    public static MainActivity materialTab() throws Exception {
        return materialTab(launch());
    }

    /** Taps the 素材 tab of a MainActivity on screen; waits for the 热门 page's groups. */
    public static MainActivity materialTab(MainActivity main) throws Exception {
        CommonTabLayout tabs = main.findViewById(R.id.apartment_main_tab_layout);
        click((View) tabs.getTitleView(1).getParent());
        waitFor(() -> main.<TabLayout>findViewById(R.id.tabLayout).getTabCount() > 1
                && groupList(main).getAdapter() != null && groupList(main).getAdapter().getItemCount() > 0);
        // The tab colours its first category a moment later (it selects the second, then the first).
        guardsPass(1100);
        waitFor(() -> groupList(main).getAdapter().getItemCount() > 0);
        return main;
    }

    /** The group list of the material category page shown. */
    public static RecyclerView groupList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        if (pager.getAdapter() == null) {
            return new RecyclerView(main);
        }
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView() == null ? new RecyclerView(main) : page.getView().findViewById(R.id.rv_common_group);
    }

    /** Taps the material category tab with this name. */
    public static void chooseCategory(MainActivity main, String name) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getCustomView().<TextView>findViewById(R.id.number).getText())) {
                click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** From the 素材 tab: clicks the group with this description and opens its detail screen. */
    public static MaterialDetailActivity openGroup(MainActivity main, String remark) throws Exception {
        clickRow(groupList(main), remark);
        MaterialDetailActivity detail = next(MaterialDetailActivity.class);
        assertTrue(remark.contentEquals(detail.<TextView>findViewById(R.id.tv_title).getText()));
        return detail;
    }

    /** Logged in (13900000029), from the launcher's 素材 tab: the detail of the group with this description. */
    public static MaterialDetailActivity loggedInDetail(String remark) throws Exception {
        registerAndLogIn("13900000029");
        return openGroup(materialTab(), remark);
    }

    /** The phone's storage mounted, all-files access switched on in the settings; returns its root. */
    public static File storage() {
        File root = HostStorage.mount();
        HostStorage.grantAllFilesAccess();
        return root;
    }

    /** A file with this text under the storage root (folders made). */
    public static File put(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** 文档打印 on the Device tab; waits until its lists have come from the media index. */
    public static FileActivity openFiles(MainActivity main) throws Exception {
        FileActivity files = openTile(main, R.id.ly_file, FileActivity.class);
        waitFor(() -> {
            int listed = 0;
            for (String list : new String[] {"fileList", "pdfList", "wordList", "txtList"}) {
                listed += ReflectionHelpers.<List<?>>getField(files, list).size();
            }
            return listed > 0;
        });
        return files;
    }

    /**
     * Connects the stand-in printer with this Bluetooth name (stubs/printer; added in range if not
     * yet there) through the app's own path: the launcher's MainActivity, the Device tab's 连接打印机
     * to MyEquitmentActivity, whose discovery finds it; a click on its row in the found list; then
     * waits until the app and the printer both hold the link. Returns the printer.
     */
    public static StandInPrinter connectPrinter(String deviceName) throws Exception {
        return connectPrinter(launch(), deviceName);
    }

    /** As connectPrinter(deviceName), from a MainActivity already on screen. */
    public static StandInPrinter connectPrinter(MainActivity main, String deviceName) throws Exception {
        connect(main, MyEquitmentActivity.class, deviceName, AppTestSupport::waitFor);
        return StandInPrinters.get(deviceName);
    }

    /**
     * The device tab's btn_mydevice opens the devices screen, whose discovery finds the stand-in
     * printer of this name (added in range if not there); a click on its row connects it. Waits
     * until the app and the printer both hold the link. Location permissions are granted first, as
     * a user would. Returns the devices screen.
     */
    public static <A extends Activity> A connect(Activity main, Class<A> devicesClass, String name, Wait wait)
            throws Exception {
        StandInPrinter printer = StandInPrinters.get(name) != null ? StandInPrinters.get(name) : StandInPrinters.add(name);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        wait.until(() -> main.findViewById(R.id.btn_mydevice) != null);
        drain();
        guardsPass(600);
        tap(main.findViewById(R.id.btn_mydevice));
        A screen = next(devicesClass);
        devices = devicesClass;
        RecyclerView found = screen.findViewById(R.id.new_recycle_view);
        View[] row = {null};
        wait.until(() -> (row[0] = row(found, name)) != null);
        guardsPass(600);
        tap(row[0]);
        wait.until(() -> MyApplication.isConnected && printer.address.equals(MyApplication.device_address)
                && printer.connected());
        return screen;
    }

    /**
     * Deletes every saved printer as a user would (MyEquitmentActivity: long press on its row,
     * 确定), which ends the app's connection; then switches the stand-in printers off.
     */
    public static void forgetPrinters() throws Exception {
        forget(MyEquitmentActivity.class);
    }

    /** As forgetPrinters, on this devices screen (the label line's BQMyEquitmentActivity). */
    public static void forget(Class<? extends Activity> devicesClass) throws Exception {
        Activity screen = build(devicesClass, new Intent(RuntimeEnvironment.getApplication(), devicesClass));
        RecyclerView mine = screen.findViewById(R.id.equitment_recycle_view);
        while (!rows(mine).isEmpty()) {
            mine.getChildAt(0).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        screen.finish();
        StandInPrinters.reset();
    }

    /**
     * Presses 打印 (btn_print) on a print preview once its print bitmaps are made, and waits for
     * the page the printer receives.
     */
    public static StandInPrinter.Page printFrom(Activity preview, StandInPrinter printer) throws Exception {
        waitFor(() -> ReflectionHelpers.getField(preview, "RuihuaPrintBitmap") != null
                && ReflectionHelpers.getField(preview, "ImgPrintBitmap") != null);
        click(preview.findViewById(R.id.btn_print));
        waitFor(() -> printer.pages().size() == 1);
        return printer.pages().get(0);
    }

    /** Writes a white picture with the given lines of black text into dir, as a PNG. */
    public static File picture(File dir, String name, String... lines) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(1100, 200 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 250, 160 + 110 * i, paint);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the picker the caller started, taps its first count pictures and confirms; the caller gets the result. */
    public static void pickPictures(Activity caller, int count) throws Exception {
        Intent pick = nextIntent(ISListActivity.class);
        Activity picker = Robolectric.buildActivity(ISListActivity.class, pick).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < count; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        ArrayList<View> confirm = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        shadowOf(caller).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under the view. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews (EditTexts too) under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Lays the list out on a phone-sized screen, so its rows are views. */
    public static RecyclerView layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The list's rows as shown. */
    public static List<View> rows(RecyclerView list) {
        layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The list's row that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The list's row at this position. */
    public static View row(RecyclerView list, int position) {
        return rows(list).get(position);
    }

    /** The list's row at this position, once the list shows it. */
    public static View waitForRow(RecyclerView list, int position) throws Exception {
        waitFor(() -> rows(list).size() > position);
        return list.getChildAt(position);
    }

    /** Lets the click guards pass, then taps the list's row that shows the text. */
    public static void clickRow(RecyclerView list, String text) throws InterruptedException {
        guardsPass(1100);
        tap(row(list, text));
    }

    /** The list's row that shows the text, once the list shows it. */
    public static View waitForRow(RecyclerView list, String text) throws Exception {
        View[] found = {null};
        waitFor(() -> (found[0] = row(list, text)) != null);
        return found[0];
    }

    /** The shown texts of the view textId in the list's rows (rows without it are left out). */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            TextView text = row.findViewById(textId);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The same texts, each followed by a line break. */
    public static String column(RecyclerView list, int textId) {
        StringBuilder out = new StringBuilder();
        for (String text : texts(list, textId)) {
            out.append(text).append('\n');
        }
        return out.toString();
    }
}
