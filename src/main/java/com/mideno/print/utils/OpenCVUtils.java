/*
 * Turns a page photo into black and white. The bitmap becomes 0..1 gray, ReduceBackGroundAlgorithm
 * divides it by a 101×101 box mean and sharpens it through ImageSharp into 8 bits, and
 * bufferedImagePlusBlack lightly blurs and adaptively thresholds that result into a new ARGB_8888
 * bitmap.
 */
package com.mideno.print.utils;

import android.content.Context;
import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpenCVUtils {
    // 图片加黑点处理
    public static Bitmap bufferedImagePlusBlack(Context context,Bitmap bitMap,
            double value) {
        Mat matSrcRgba___ = new Mat(bitMap.getHeight(),bitMap.getWidth(),CvType.CV_8UC4);
        Utils.bitmapToMat(bitMap, matSrcRgba___);
        Imgproc.cvtColor(matSrcRgba___, matSrcRgba___, Imgproc.COLOR_RGBA2GRAY);
        matSrcRgba___.convertTo(matSrcRgba___, CvType.CV_32FC1, 1.0/255);
        Mat mat = ReduceBackGroundAlgorithm(matSrcRgba___,0);
        // 模糊处理
        Imgproc.GaussianBlur(mat, mat, new Size(3, 3), 0, 0, Core.BORDER_DEFAULT);

        // 图片二值化处理
        Imgproc.adaptiveThreshold(mat, mat, 255,
                Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 31,
                value);

        // 设置图片rgb类型
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(),
                    Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Null signals that creating the output bitmap threw an Exception.
            return null;
        }
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }


    // 获取去背景后的图片
    public static Mat ReduceBackGroundAlgorithm(Mat mat,int flag)
    {
        //获得背景模块
        Mat blur= new Mat();
        Mat result = new Mat();
        Mat resultdst = new Mat();

        // Flag 1 takes the background from a 3×3 Gaussian, any other value from a 101×101 box
        // mean.
        if(flag == 1)
            //高斯模糊
            Imgproc.GaussianBlur(mat, blur, new Size(3, 3), 0, 0, Core.BORDER_DEFAULT);
        else
            //均值模糊
            Imgproc.blur(mat, blur, new Size(101, 101));

        Core.divide(mat, blur, result);
        //锐化
        result = ImageSharp(result, 101);
        result.convertTo(resultdst, CvType.CV_8UC1, 255);
        return resultdst;
    }

    //锐化
    public static Mat ImageSharp(Mat inputImg, int contrast)
    {
        Mat outputImg = new Mat();
        Mat blured = new Mat();
        //高斯模糊
        Imgproc.GaussianBlur(inputImg, blured, new Size(3, 3), 3, 3, Core.BORDER_DEFAULT);
        Mat imgMask = new Mat();
        // The mask holds detail finer than a 3×3 Gaussian, and adding 1.01 times it back (contrast
        // 101 / 100) sharpens that detail.
        Core.subtract(inputImg, blured, imgMask);
        //锐化
        Core.addWeighted(inputImg, 1.0, imgMask, contrast / 100.0f, 0.0, outputImg);
        return outputImg;
    }
}
