package cpcl;

import android.util.Log;

/**
 * Logging of the cpcl package, on while Config.isLog is true.
 */
public class Utilitys {

    public static void Logcat(String msg) {
        if (Config.isLog) {
            Log.d("Print", msg);
        }
    }
}
