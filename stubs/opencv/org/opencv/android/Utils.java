// Stand-in for org.opencv.android.Utils of OpenCV 4.9.0's Android build (org.opencv:opencv aar), whose
// bitmapToMat / matToBitmap copy pixels between an android.graphics.Bitmap and a Mat in JNI code that only
// the Android library has. Here the pixels go through Bitmap.getPixels/setPixels, and OpenCV itself (the
// JVM library OpenCVLoader loads) converts the Mat's channels. As on a device: bitmapToMat gives a
// CV_8UC4 RGBA Mat of the bitmap's size, alpha premultiplied as an ARGB_8888 bitmap stores it;
// matToBitmap takes a CV_8UC1, CV_8UC3 (RGB) or CV_8UC4 (RGBA) Mat of the bitmap's size into an
// ARGB_8888 or RGB_565 bitmap (the bitmap must be mutable here). Only the members the app calls.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvException;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        if (mat == null) throw new IllegalArgumentException("mat == null");
        Bitmap.Config config = bmp.getConfig();
        if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.RGB_565) {
            throw new CvException("bitmapToMat: bitmap config " + config + " is neither ARGB_8888 nor RGB_565");
        }
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] colors = new int[w * h];
        bmp.getPixels(colors, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i], a = c >>> 24;
            rgba[4 * i] = (byte) premultiply((c >> 16) & 0xff, a);
            rgba[4 * i + 1] = (byte) premultiply((c >> 8) & 0xff, a);
            rgba[4 * i + 2] = (byte) premultiply(c & 0xff, a);
            rgba[4 * i + 3] = (byte) a;
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        if (mat == null) throw new IllegalArgumentException("mat == null");
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        Bitmap.Config config = bmp.getConfig();
        int w = bmp.getWidth(), h = bmp.getHeight();
        if (mat.dims() != 2 || mat.rows() != h || mat.cols() != w) {
            throw new CvException("matToBitmap: Mat " + mat.cols() + "x" + mat.rows() + " but bitmap " + w + "x" + h);
        }
        if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.RGB_565) {
            throw new CvException("matToBitmap: bitmap config " + config + " is neither ARGB_8888 nor RGB_565");
        }
        Mat rgba = new Mat();
        int type = mat.type();
        if (type == CvType.CV_8UC1) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (type == CvType.CV_8UC3) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        } else if (type == CvType.CV_8UC4) {
            mat.copyTo(rgba);
        } else {
            throw new CvException("matToBitmap: Mat type " + CvType.typeToString(type) + " is not CV_8UC1, CV_8UC3 or CV_8UC4");
        }
        byte[] bytes = new byte[w * h * 4];
        rgba.get(0, 0, bytes);
        rgba.release();
        int[] colors = new int[w * h];
        for (int i = 0; i < colors.length; i++) {
            int a = bytes[4 * i + 3] & 0xff;
            // The device copies these bytes as the bitmap's stored (premultiplied) pixels;
            // setPixels premultiplies, so hand it the unpremultiplied colour.
            colors[i] = (a << 24) | (unpremultiply(bytes[4 * i] & 0xff, a) << 16)
                    | (unpremultiply(bytes[4 * i + 1] & 0xff, a) << 8) | unpremultiply(bytes[4 * i + 2] & 0xff, a);
        }
        bmp.setPixels(colors, 0, w, 0, 0, w, h);
    }

    private static int premultiply(int c, int a) {
        return a == 255 ? c : (c * a + 127) / 255;
    }

    private static int unpremultiply(int c, int a) {
        if (a == 255) return c;
        if (a == 0) return 0;
        return Math.min(255, (c * 255 + a / 2) / a);
    }
}
