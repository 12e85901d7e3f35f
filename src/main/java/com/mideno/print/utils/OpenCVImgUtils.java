/*
 * Flattens uneven lighting in a page photo: the bitmap becomes a 0..1 float gray image, each pixel
 * is divided by its 101×101 local mean so paper lands near 1 and ink well below it, and the ratio
 * is unsharp-masked and saturated back to 8 bits. ReduceBackGround runs that pass twice, with an
 * optional 3×3 blur between, and writes the gray result back into the bitmap it was given.
 */
package com.mideno.print.utils;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpenCVImgUtils {

    public static Bitmap ReduceBackGround(Bitmap bitMap,boolean flag)
    {
        Mat matSrcRgba___ = new Mat();
        Utils.bitmapToMat(bitMap, matSrcRgba___);
        Imgproc.cvtColor(matSrcRgba___, matSrcRgba___, Imgproc.COLOR_RGBA2GRAY);
        matSrcRgba___.convertTo(matSrcRgba___, CvType.CV_32FC1, 1.0/255);

        Mat mat = ReduceBackGroundAlgorithm(matSrcRgba___);
        // 模糊处理
        if(flag)
            Imgproc.GaussianBlur(mat, mat, new Size(3, 3), 0, 0, Core.BORDER_DEFAULT);

        // The 8-bit result is mapped back to 0..1 floats so the division below yields brightness
        // ratios and the x255 conversion keeps the tonal gradation.
        mat.convertTo(mat, CvType.CV_32FC1, 1.0/255);
        Mat dst_image = ColorGradation(mat);

        // The one-channel 8-bit result overwrites the caller's bitmap, which is also the object
        // returned.
        Utils.matToBitmap(dst_image, bitMap);
        return bitMap;
    }




    public static Mat ReduceBackGroundAlgorithm(Mat mat)
    {
        //获得背景模块
        Mat blur= new Mat();
        Mat result = new Mat();
        Mat resultdst = new Mat();

        //均值模糊
        Imgproc.blur(mat, blur, new Size(101, 101));
        // Ink at 0.2 on paper whose local mean is 0.8 gives 0.25, about 64 after the ×255
        // conversion, while paper itself gives 1.0 and so 255.
        Core.divide(mat, blur, result);
        //锐化
        result = ImageSharp(result, 101);
        result.convertTo(resultdst, CvType.CV_8UC1, 255);
        return resultdst;
    }

    public static Mat ColorGradation(Mat mat)
    {
        //获得背景模块
        Mat blur= new Mat();
        Mat result = new Mat();
        Mat resultdst = new Mat();
        //均值模糊
        Imgproc.blur(mat, blur, new Size(101, 101));
        Core.divide(mat, blur, result);
        //锐化
        result = ImageSharp(result, 101);
        result.convertTo(resultdst, CvType.CV_8UC1, 255);
        return resultdst;
    }
    public static Mat ImageSharp(Mat inputImg, int contrast)
    {
        Mat outputImg = new Mat();
        Mat blured = new Mat();
        //高斯模糊
        Imgproc.GaussianBlur(inputImg, blured, new Size(7, 7), 3, 3, Core.BORDER_DEFAULT);
        Mat imgMask = new Mat();
        Core.subtract(inputImg, blured, imgMask);
        //锐化
        Core.addWeighted(inputImg, 1.0, imgMask, contrast / 100.0f, 0.0, outputImg);
        return outputImg;
    }

}
