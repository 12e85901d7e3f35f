/*
 * Prepares images with OpenCV. stuckiDithering turns a colour bitmap into pure black and white:
 * pixels go into a four-channel Mat and are converted to grey. Each grey value is then thresholded
 * at 128 while its rounding error is spread to later neighbours with Stucki weights, and the
 * result is widened back to RGBA. sharpenWithOpenCV applies an unsharp mask on its own, and the
 * two methods share no state.
 */
package com.mideno.print.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class DdUtil {

 public static Bitmap stuckiDithering(Bitmap bitmap) {
  Mat src = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);

  //2、将bitmap的数据拷贝在src中
  Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
  // The ARGB_8888 copy stores 4 bytes per pixel in R, G, B, A order, which is why the Mat has four
  // channels and the conversion below is RGBA to grey.
  ByteBuffer buffer = ByteBuffer.allocate(copy.getByteCount());
  copy.copyPixelsToBuffer(buffer);
  src.put(0, 0, buffer.array());

  // 3. 转换为灰度图像
  Mat grayMat = new Mat();
  Imgproc.cvtColor(src, grayMat, Imgproc.COLOR_RGBA2GRAY);

  int width = grayMat.cols();
  int height = grayMat.rows();
  byte[] grayData = new byte[width * height];
  grayMat.get(0, 0, grayData);


  byte[] ditheredData = new byte[width * height];

  // 抖动误差扩散矩阵（权重总和为42）
  int[][] stuckiMatrix = {
   {0, 0, 0, 8, 4},
   {2, 4, 8, 4, 2},
   {1, 2, 4, 2, 1},
  };

  // 误差扩散抖动
  for (int y = 0; y < height; y++) {
   for (int x = 0; x < width; x++) {
    int idx = y * width + x;
    // grayData is the working buffer: earlier pixels have already pushed error into it, so this
    // value may differ from the source grey.
    int pixel = grayData[idx] & 0xFF;
    int nearest = (pixel < 128) ? 0 : 255;
    ditheredData[idx] = (byte) nearest;

    // Calculate the quantization error
    int error = pixel - nearest;

    // Distribute the error to neighboring pixels
    for (int i = 0; i < 3; i++) {
     // Offsets run -2..2 across and 0..2 down. Row 0 has zero weight at and left of x, so pixels
     // already output are never changed.
     for (int j = -2; j <= 2; j++) {
      int newX = x + j;
      int newY = y + i;
      if (newX >= 0 && newX < width && newY >= 0 && newY < height) {
       int newIdx = newY * width + newX;
       // Integer maths truncates toward zero. A pixel of 100 becomes 0 with error 100, and its
       // right neighbour gains 100 * 8 / 42 = 19. A pixel of 200 becomes 255 with error -55,
       // giving -440 / 42 = -10.
       int newValue = (grayData[newIdx] & 0xFF) + stuckiMatrix[i][j + 2] * error / 42;
       // Clamp the new value to the valid range [0, 255]
       newValue = Math.min(255, Math.max(0, newValue));
       grayData[newIdx] = (byte) newValue;
      }
     }
    }
   }
  }
  // 创建输出 OpenCV Mat对象
  Mat dst = new Mat(height, width, CvType.CV_8UC1);
  dst.put(0, 0, ditheredData);
  // 将抖动后的灰度图像转换为 Bitmap
  Bitmap ditheredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
  Mat ditheredGrayMat = new Mat();
  // Grey is widened to RGBA so the bytes match the bitmap's 4-byte pixel layout for
  // copyPixelsFromBuffer.
  Imgproc.cvtColor(dst, ditheredGrayMat, Imgproc.COLOR_GRAY2RGBA);

  byte[] bytes = new byte[ditheredGrayMat.rows() * ditheredGrayMat.cols() * ditheredGrayMat.channels()];
  ditheredGrayMat.get(0, 0, bytes);
  ditheredBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
  return ditheredBitmap;
 }

 public static Bitmap sharpenWithOpenCV(Bitmap bitmap) {
  Mat srcMat = new Mat();
  Utils.bitmapToMat(bitmap, srcMat);

  // 高斯模糊后与原图加权相减实现锐化
  Mat blurredMat = new Mat();
  // Size(0, 0) lets OpenCV derive the kernel size from sigma 3.
  Imgproc.GaussianBlur(srcMat, blurredMat, new Size(0, 0), 3);

  Mat sharpenedMat = new Mat();
  // The result is 1.5 × src − 0.5 × blur, that is src plus half the detail the blur removed,
  // saturated to the channel range.
  Core.addWeighted(srcMat, 1.5, blurredMat, -0.5, 0, sharpenedMat);

  Bitmap sharpenedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  Utils.matToBitmap(sharpenedMat, sharpenedBitmap);

  return sharpenedBitmap;
 }

}
