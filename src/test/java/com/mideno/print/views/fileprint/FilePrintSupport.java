package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.DeviceTabSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubhost.HostStorage;

/** The steps the document-print tests share: a user with storage granted, the Device tab's 文档打印. */
final class FilePrintSupport {

    private static int users;

    private FilePrintSupport() {
    }

    /** The phone's storage mounted, all-files access switched on in the settings; returns its root. */
    static File storage() {
        File root = HostStorage.mount();
        HostStorage.grantAllFilesAccess();
        return root;
    }

    /** A file with this text under the storage root (folders made). */
    static File put(File root, String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * A new user registered and logged in through LoginActivity (the backend stand-in must run),
     * the storage and camera permissions 文档打印 asks for granted; returns the launcher's MainActivity.
     */
    static MainActivity loggedIn() throws Exception {
        String phone = "1390000" + String.format("%04d", ++users);
        AppTestSupport.register(phone, "secret1");
        AppTestSupport.logIn(phone, "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        return main.get();
    }

    /** Screens the test opened through next(), closed by closeAll(). */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Starts the screen the activity asked for last, checking it is the expected one (as
     * DeviceTabSupport.next), and keeps it to be closed after the test.
     */
    static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Starts the screen with this intent (as the system does for another app's), kept to be closed. */
    static <A extends Activity> A start(Class<A> screenClass, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(screenClass, intent).setup();
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen.get();
    }

    /**
     * Closes the screens next() opened, last first, as the user backs out: they leave EventBus,
     * where a later test's events would otherwise reach them (the app's statics outlive a test).
     */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = opened.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 文档打印 on the Device tab; waits until its lists have come from the media index. */
    static FileActivity openFiles(MainActivity main) throws Exception {
        DeviceTabSupport.drain(main);
        DeviceTabSupport.tapPastGuard(main.findViewById(R.id.ly_file));
        FileActivity files = next(main, FileActivity.class);
        AppTestSupport.waitFor(() -> files.fileList.size() + files.pdfList.size() + files.wordList.size()
                + files.txtList.size() > 0);
        return files;
    }

    /** The list laid out on a phone-sized screen; the row showing this text (null if none). */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null && text.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The names shown in the list's rows, in order. */
    static java.util.List<String> names(RecyclerView list) {
        row(list, "");
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
