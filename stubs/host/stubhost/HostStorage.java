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
 * (MediaStoreProvider, authority "media"). grantAllFilesAccess() is what the user does in the
 * settings' "all files access" page: the app's MANAGE_EXTERNAL_STORAGE app op allowed. Call both
 * in a test (or the start) before the screen that reads the storage.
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
        return root;
    }

    /** The settings' all-files access switch, turned on for the app. */
    public static void grantAllFilesAccess() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }
}
