/*
 * Cuts one bitmap into a grid of piece bitmaps, and stacks a list of bitmaps into one tall bitmap.
 * Splitting with a single column and passing the pieces' bitmaps to combineImage in order rebuilds
 * the picture.
 */
package com.mideno.print.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mideno.print.model.ImagePiece;

import java.util.ArrayList;
import java.util.List;

/**
 * 长图切割与拼接。
 */
public class ImageSplitter {

    /**
     * 把图片切成 xPiece 列、yPiece 行，按行从上到下、每行从左到右排列。
     * 最后一列、最后一行带上除不尽的余下像素。
     */
    public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {
        List<ImagePiece> pieces = new ArrayList<>(xPiece * yPiece);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division, so xPiece and yPiece must be positive: a width of 1000 split into 3
        // gives 333, and the last column takes 334.
        int pieceWidth = width / xPiece;
        int pieceHeight = height / yPiece;
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                int x = j * pieceWidth;
                int y = i * pieceHeight;
                int w = j == xPiece - 1 ? width - x : pieceWidth;
                int h = i == yPiece - 1 ? height - y : pieceHeight;
                // Pieces with no pixels are left out, so fewer than xPiece * yPiece may come back:
                // a height of 2 in 3 rows gives a pieceHeight of 0, and only the last row, 2 high,
                // is kept.
                if (w <= 0 || h <= 0) {
                    continue;
                }
                ImagePiece piece = new ImagePiece();
                piece.setBitmap(Bitmap.createBitmap(bitmap, x, y, w, h));
                pieces.add(piece);
            }
        }
        return pieces;
    }

    /**
     * 把多张图片从上到下拼成一张，宽度取最宽的一张，空白处为白色。
     */
    public static Bitmap combineImage(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (Bitmap b : bitmaps) {
            width = Math.max(width, b.getWidth());
            height += b.getHeight();
        }
        // Bitmap.createBitmap rejects a zero size, so an empty list gives a 1x1 white bitmap.
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap b : bitmaps) {
            // Each bitmap is drawn at the left edge, and narrower ones leave white to their right.
            canvas.drawBitmap(b, 0, top, null);
            top += b.getHeight();
        }
        return result;
    }
}
