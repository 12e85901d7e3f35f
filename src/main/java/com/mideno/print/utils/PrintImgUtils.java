/*
 * Rescales bitmaps for on-screen preview and packs them into monochrome byte arrays for printing.
 * Most Show* methods share one pattern: they scale by the target View's width over the bitmap's
 * width, build a new bitmap through a Matrix, and may then pass it to a filter
 * (HPRTPrinterHelper.getGrayBitmap, BitmapFlex.bitmap2Gray or
 * OpenCVTest2Utils.bufferedImagePlusBlack). Any exception in that chain shows a toast and returns
 * whatever newbm held at that moment. Callers may therefore get back the input, or a scaled image
 * that was never filtered. CreatePrintBitmpaData stands apart and turns a bitmap into row-padded
 * 1-bit data.
 */
package com.mideno.print.utils;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.mideno.print.tools.ToastUtil;

public class PrintImgUtils {
    /**
     * 改变照片打印大小
     */
    public static Bitmap changeImgSize(Bitmap bm, View view) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // One factor is used for both axes, so the aspect ratio is kept. For example, an 800x600
        // bitmap in a 400-pixel-wide view gives scale 0.5 and a 400x300 result.
        float scale = view.getWidth() / (float) width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        // If createBitmap throws, newbm still refers to bm, so the caller gets the unscaled
        // original after the toast.
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }

    /**
     * 显示成文字
     */
    public static Bitmap ShowImgText(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        float scale = 1;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // With scale 1 the matrix is the identity, so the copy keeps the original size before the
        // gray conversion.
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
            newbm = HPRTPrinterHelper.getGrayBitmap(newbm, 1, 1);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }

    /**
     * 显示成文字
     */
    public static Bitmap ShowText(Context context, Bitmap bm, View view) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        float scale = view.getWidth() / (float) width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
            // If the filter throws, newbm already holds the scaled bitmap, so the caller gets it
            // scaled but unfiltered.
            newbm = OpenCVTest2Utils.bufferedImagePlusBlack(context, newbm, 15);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }

    /**
     * 显示成灰度图
     */
    public static Bitmap ShowGrey(Context context, Bitmap bm, View view) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        float scale = view.getWidth() / (float) width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
            newbm = BitmapFlex.bitmap2Gray(newbm);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }

    /**
     * 锐化显示
     */
    public static Bitmap ShowRuihua(Context context, Bitmap bm, View view) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        float scale = view.getWidth() / (float) width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
            // This method follows the same steps as ShowText, except that it passes 35 to
            // bufferedImagePlusBlack instead of 15.
            newbm = OpenCVTest2Utils.bufferedImagePlusBlack(context, newbm, 35);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }

    /**
     * 锐化显示（原尺寸）
     */
    public static Bitmap ShowRuihua(Context context, Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        float scale = 1;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Scale 1 keeps the source dimensions, so unlike the three-argument overload this one
        // needs no View and does not depend on layout.
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
            newbm = OpenCVTest2Utils.bufferedImagePlusBlack(context, newbm, 35);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }

    /**
     * 按控件宽度缩放显示
     */
    public static Bitmap ShowNormal(Context context, Bitmap bm, View view) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 设置想要的大小
        float scale = view.getWidth() / (float) width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 得到新的图片
        Bitmap newbm = bm;
        try {
            newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                    true);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return newbm;
    }


    /**
     * Returns ceil(width/8)*height bytes, laid out one padded row after another, or null if any
     * step throws. A bit is set only for pixels that are not pure white and whose RGB average is
     * below 128.
     */
    public static byte[] CreatePrintBitmpaData(Bitmap bitmap) {
        byte[] data = null;
        try {
            int width = bitmap.getWidth();

            int height = bitmap.getHeight();

            byte[] result;
            if (width % 8 == 0) {
                result = new byte[width / 8 * height];
            } else {
                // A width that is not a multiple of 8 is rounded up. Width 10 gives z = 2, and
                // z*8*height/8 equals 2*height bytes, so the last byte of each row holds 2 pixels
                // and 6 zero padding bits.
                int z = width / 8 + 1;
                result = new byte[z * 8 * height / 8];
            }

            for (int j = 0; j < result.length; j++) {
                result[j] = 0;
            }
            int m = 0;
            int[] spixels;
            int m2 = 0;
            int v = 0;
            // Each byte packs 8 pixels, most significant bit first; dark pixels set their bit
            for (int k = 0; k < height; k++) {
                spixels = new int[width];
                bitmap.getPixels(spixels, 0, width, 0, k, width, 1);
                int range = 0;
                for (int x = 0; x < width; x++) {
                    range++;
                    int g = spixels[x];
                    int r = Color.red(g);
                    int green = Color.green(g);
                    int b = Color.blue(g);
                    int valueNum = 0;
                    // range counts 1 to 8 within the current byte and maps to bit 8-range, so the
                    // first pixel lands in bit 7. On the ninth pixel m2 moves to the next byte and
                    // range restarts at 1. With width 10, pixels 0-7 fill byte 0, and pixels 8-9
                    // take bits 7 and 6 of byte 1.
                    if (range <= 8) {
                        valueNum = 8 - range;
                    } else if (range > 8) {
                        m2++;
                        range = 1;
                        valueNum = 8 - range;
                    }
                    // -1 is 0xFFFFFFFF, opaque white, which is skipped at once. Alpha is otherwise
                    // ignored; for example, (100,100,100) averages 100 and sets its bit.
                    if (g != -1) {
                        if ((r + green + b) / 3 < 128) {
                            v = 1 << valueNum;
                            result[m2] = (byte) (result[m2] | v);
                        }
                    }
                }
                // m advances by one padded row, so each new row starts on a fresh byte even when
                // the width is not a multiple of 8.
                m += (width + 7) / 8;
                m2 = m;
            }
            // 将灰度图片转为相应的打印数组
            data = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
