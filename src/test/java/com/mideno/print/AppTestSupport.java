package com.mideno.print;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.Http.ParamUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubprinter.StandInPrinter;
import stubprinter.StandInPrinters;
import stubserver.StubServer;

/** Waits for the app's server answers, and makes accounts on the backend stand-in. */
public class AppTestSupport {

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Registers phone/password on the stand-in, as the app's register screen would. */
    public static void register(String phone, String password) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "1");
        post("Member/send_code", params);
        params.remove("type");
        params.put("code", StubServer.code(phone));
        params.put("password", password);
        post("Member/member_register", params);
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

    private static void post(String path, Map<String, Object> params) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("mideno.api.url") + path)
                .post(ParamUtil.requestBody(params).build()).build();
        Response response = new OkHttpClient().newCall(request).execute();
        assertTrue(response.body().string().contains("\"code\":1"));
    }

    /**
     * Connects the stand-in printer with this Bluetooth name (stubs/printer; added in range if not
     * yet there) through the app's own path: the launcher's MainActivity, the Device tab's 连接打印机
     * (btn_mydevice) to MyEquitmentActivity, whose discovery finds it; a click on its row in the
     * found list; then waits until the app reports it connected (MyApplication.isConnected, the
     * printer's address) and the printer has the link. Grants the location permissions the
     * screen asks for first, as a user would. Returns the printer.
     */
    public static StandInPrinter connectPrinter(String deviceName) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        return connectPrinter(main, deviceName);
    }

    /** As connectPrinter(deviceName), from a MainActivity already on screen. */
    public static StandInPrinter connectPrinter(MainActivity main, String deviceName) throws Exception {
        StandInPrinter printer = StandInPrinters.get(deviceName);
        if (printer == null) {
            printer = StandInPrinters.add(deviceName);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        waitFor(() -> main.findViewById(R.id.btn_mydevice) != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drain what the start opened before
        }
        clickGuardPasses();
        main.findViewById(R.id.btn_mydevice).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("连接打印机 opened no screen", next != null
                && MyEquitmentActivity.class.getName().equals(next.getComponent().getClassName()));
        MyEquitmentActivity screen = Robolectric.buildActivity(MyEquitmentActivity.class, next).setup().get();
        RecyclerView found = screen.findViewById(R.id.new_recycle_view);
        View[] row = {null};
        waitFor(() -> (row[0] = rowNamed(found, deviceName)) != null);
        clickGuardPasses();
        row[0].performClick();
        final StandInPrinter p = printer;
        waitFor(() -> MyApplication.isConnected && p.address.equals(MyApplication.device_address) && p.connected());
        return printer;
    }

    /**
     * Deletes every saved printer as a user would (MyEquitmentActivity: long press on its row,
     * 确定), which ends the app's connection; then switches the stand-in printers off. Tests that
     * connect a printer call it when done, so the next test starts unconnected.
     */
    public static void forgetPrinters() throws Exception {
        MyEquitmentActivity screen = Robolectric.buildActivity(MyEquitmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEquitmentActivity.class)).setup().get();
        RecyclerView mine = screen.findViewById(R.id.equitment_recycle_view);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            rowNamed(mine, "");
            if (mine.getChildCount() == 0) {
                break;
            }
            mine.getChildAt(0).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.AlertDialog sure = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            sure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        screen.finish();
        StandInPrinters.reset();
    }

    /** Lets ClickUtils' 500 ms guard pass (it reads System.currentTimeMillis). */
    private static void clickGuardPasses() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
    }

    private static View rowNamed(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.equipment_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
