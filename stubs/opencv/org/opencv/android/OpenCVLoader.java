// Stand-in for org.opencv.android.OpenCVLoader of OpenCV 4.9.0's Android build (org.opencv:opencv aar),
// which loads the app's libopencv_java4.so on a device. On this host the same org.opencv.* classes come
// from org.bytedeco:opencv, whose JVM native library (libopencv_java.so with its OpenCV and OpenBLAS
// libraries, for this machine's Linux) JavaCPP's Loader unpacks and loads. Only the member the app calls.
package org.opencv.android;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;
import org.opencv.core.Mat;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";

    /** Loads OpenCV's native library; true when it is loaded, false (logged) when it can't be. */
    public static boolean initLocal() {
        try {
            Loader.load(opencv_java.class);
            try {
                new Mat().release();
            } catch (UnsatisfiedLinkError e) {
                // The JVM ties a JNI library to the first class loader that loads it. Each Robolectric
                // sandbox of a test run is a class loader of its own: a later one loads a copy.
                System.load(copyOfJniLibrary().getAbsolutePath());
                new Mat().release();
            }
            return true;
        } catch (Throwable e) {
            android.util.Log.e(TAG, "OpenCV native library not loaded", e);
            return false;
        }
    }

    private static File copyOfJniLibrary() throws Exception {
        String name = Loader.getPlatform() + "/" + System.mapLibraryName("opencv_java");
        File copy = File.createTempFile("opencv_java", ".so");
        copy.deleteOnExit();
        try (InputStream in = opencv_java.class.getResourceAsStream(name)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return copy;
    }
}
