package stubhost;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host stand-in for the device's shared storage (Robolectric has no external storage volume, so
 * Environment.isExternalStorageManager() fails): mount() gives the host one mounted volume, the
 * external storage directory (a temporary folder), and registers the media index on it
 * (MediaStoreProvider, authority "media"), with all-files access off as on a new install.
 * grantAllFilesAccess() is what the user does in the settings' "all files access" page: the
 * app's MANAGE_EXTERNAL_STORAGE app op allowed. Call them in a test (or the start) before the
 * screen that reads the storage.
 */
public final class HostStorage {

    private HostStorage() {
    }

    /** Mounts the volume and its media index; returns the volume's root, where files go. */
    public static File mount() {
        File root = ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // As on a newly installed app: the all-files access switch is off (the op at its default,
        // so the MANAGE_EXTERNAL_STORAGE permission decides, and it isn't granted).
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        return root;
    }

    /** The settings' all-files access switch, turned on for the app. */
    public static void grantAllFilesAccess() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }
}
