/*
 * Grays and binarizes page photos with OpenCV, each static method returning a new bitmap of the
 * input's size. bufferedImagePlusBlack divides out the background through
 * ReduceBackGroundAlgorithm, which sharpens via ImageSharp, and then applies an adaptive
 * threshold. The other three public methods each run their own pipeline: Canny edges with
 * sharpening, a wide blur with a fixed threshold and a closing, or two Otsu passes.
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

/**
 * 手写模式去除笔迹算法
 */
public class OpenCVTest2Utils {
    // 图片加黑点处理
    public static Bitmap bufferedImagePlusBlack(Context context,Bitmap bitMap,
            double value) {
        if (bitMap == null) {
            return null;
        }
        // bitmapToMat fills this as 4-channel RGBA, which COLOR_RGBA2GRAY accepts.
        Mat matSrcRgba___ = new Mat(bitMap.getHeight(),bitMap.getWidth(),CvType.CV_8UC4);
        Utils.bitmapToMat(bitMap, matSrcRgba___);
        Imgproc.cvtColor(matSrcRgba___, matSrcRgba___, Imgproc.COLOR_RGBA2GRAY);
        matSrcRgba___.convertTo(matSrcRgba___, CvType.CV_32FC1, 1.0/255);
        // Flag 0 selects the 101×101 box background, and the 8-bit Mat returned is what
        // adaptiveThreshold needs; there a pixel becomes 255 only if it exceeds its 31×31
        // neighbourhood mean minus value, e.g. mean 200 with value 10 keeps 195 white and turns
        // 185 black.
        Mat mat = ReduceBackGroundAlgorithm(matSrcRgba___,0);
        // 模糊处理
        Imgproc.GaussianBlur(mat, mat, new Size(1, 1), 0, 0, Core.BORDER_DEFAULT);

        // 图片二值化处理
        Imgproc.adaptiveThreshold(mat, mat, 255,
                Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 31,
                value);

        // 设置图片rgb类型
        Bitmap bitmap = null;
        // A bitmap creation failure thrown as an Exception yields null instead of propagating.
        try {
            bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(),
                    Bitmap.Config.RGB_565);


        } catch (Exception e) {
            return null;
        }


        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    //应用扫描仪效果
    public static Bitmap applyScanEffect(Bitmap bitMap) {
        int w = bitMap.getWidth();
        int h = bitMap.getHeight();
        Bitmap bmpout = Bitmap.createBitmap(w, h, bitMap.getConfig());
        Mat mat1 = new Mat(bitMap.getHeight(),bitMap.getWidth(), CvType.CV_8UC3);
        Mat mat2 = new Mat(bitMap.getHeight(),bitMap.getWidth(), CvType.CV_8UC3);


        //将bmp转化为矩阵
        Utils.bitmapToMat(bitMap,mat1);

        // Canny needs a single channel, so the RGBA input is reduced to gray first.
        Imgproc.cvtColor(mat1,mat2,Imgproc.COLOR_RGBA2GRAY);

        //边缘检测
        Imgproc.Canny(mat2,mat2, 50, 150);

        // Canny leaves white edges on black; these conversions return it to three channels for the
        // blur and sharpen steps.
        Imgproc.cvtColor(mat2,mat2,Imgproc.COLOR_GRAY2RGBA,4);
        Imgproc.cvtColor(mat2,mat2,Imgproc.COLOR_RGBA2RGB);


        //高斯滤波
        Imgproc.GaussianBlur(mat2,mat2,new Size(3,3),0);

        //锐化
        Imgproc.GaussianBlur(mat2,mat1,new Size(3,3),0);
        // Unsharp mask of 1.5×edges minus 0.5×blurred edges, saturated to 0..255; e.g. 200 beside
        // a blurred 100 becomes 250.
        Core.addWeighted(mat2, 1.5, mat1, -0.5, 0, mat2);




        Utils.matToBitmap(mat2, bmpout);

        mat1.release();
        mat2.release();
        return bmpout;

    }


    public static Bitmap clearHandwriting(Bitmap bitMap) {
        Bitmap result = null;

        // 将Bitmap转为OpenCV的Mat
        Mat originalMat = new Mat();
        Utils.bitmapToMat(bitMap, originalMat);

        // 将图像转为灰度图像
        Mat grayMat = new Mat();
        Imgproc.cvtColor(originalMat, grayMat, Imgproc.COLOR_RGBA2GRAY);

        // 进行高斯模糊
        Mat blurredMat = new Mat();
        // The wide 31×31 Gaussian averages thin strokes with the surrounding paper, lowering their
        // contrast before the fixed cut at 128.
        Imgproc.GaussianBlur(grayMat, blurredMat, new Size(31, 31), 0, 0, Core.BORDER_CONSTANT);

        // 进行二值化处理
        Mat binaryMat = new Mat();
        Imgproc.threshold(blurredMat, binaryMat, 128, 255, Imgproc.THRESH_BINARY);

        // 进行形态学操作，用于消除笔迹部分
        Mat morphMat = new Mat();
        Mat structuringElement = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));
        // Dilating then eroding with the same 3×3 rectangle is a closing: white areas absorb dark
        // specks and gaps narrower than the element, while larger dark shapes keep their outline.
        Imgproc.dilate(binaryMat, morphMat, structuringElement);
        Imgproc.erode(morphMat, morphMat, structuringElement);

        // 创建新的Bitmap
        result = Bitmap.createBitmap(blurredMat.cols(), blurredMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(morphMat, result);



        return result;
    }


    //方案二
    public static Bitmap scanAndClearHandwriting(Bitmap bitMap) {
        Bitmap result = null;

        // 将Bitmap转为OpenCV的Mat
        Mat originalMat = new Mat();
        Utils.bitmapToMat(bitMap, originalMat);

        // 将图像转为灰度图像
        Mat grayMat = new Mat();
        Imgproc.cvtColor(originalMat, grayMat, Imgproc.COLOR_RGBA2GRAY);

        // 进行高斯模糊
        Mat blurredMat = new Mat();
        Imgproc.GaussianBlur(grayMat, blurredMat, new Size(5, 5), 0);

        // 二值化处理
        Mat binaryMat = new Mat();
        // With THRESH_OTSU the 0 passed here is ignored and the cut comes from the histogram; INV
        // makes dark pixels 255.
        Imgproc.threshold(blurredMat, binaryMat, 0, 255, Imgproc.THRESH_BINARY_INV + Imgproc.THRESH_OTSU);

        // 再次二值化处理
        Mat morphMat = new Mat();
        // binaryMat holds only 0 and 255, so this second inverted Otsu pass flips it back, leaving
        // dark content 0 on a 255 background.
        Imgproc.threshold(binaryMat, morphMat, 0, 255, Imgproc.THRESH_BINARY_INV + Imgproc.THRESH_OTSU);

        // 创建新的Bitmap
        result = Bitmap.createBitmap(bitMap.getWidth(), bitMap.getHeight(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(morphMat, result);

        return result;
    }


    // 获取去背景后的图片
    public static Mat ReduceBackGroundAlgorithm(Mat mat,int flag)
    {
        //获得背景模块
        Mat blur= new Mat();
        Mat result = new Mat();
        Mat resultdst = new Mat();

        // Flag 1 estimates the background with a 31×31 Gaussian; any other value uses the 101×101
        // box mean.
        if(flag == 1)
            //高斯模糊
            Imgproc.GaussianBlur(mat, blur, new Size(31, 31), 0, 0, 0);
        else
            //均值模糊
            Imgproc.blur(mat, blur, new Size(101, 101));

        Core.divide(mat, blur, result);
        //锐化
        result = ImageSharp(result, 101);
        // The ×255 conversion saturates, so ratios of 1.0 or more become 255 and negative values
        // become 0.
        result.convertTo(resultdst, CvType.CV_8UC1, 255);
        return resultdst;
    }

    //锐化
    public static Mat ImageSharp(Mat inputImg, int contrast)
    {
        Mat outputImg = new Mat();
        Mat blured = new Mat();
        //高斯模糊
        Imgproc.GaussianBlur(inputImg, blured, new Size(0, 0), 3, 3, 0);
        Mat imgMask = new Mat();
        Core.subtract(inputImg, blured, imgMask);
        //锐化
        Core.addWeighted(inputImg, 1.0, imgMask, contrast / 100.0f, 0.0, outputImg);
        return outputImg;
    }
}
