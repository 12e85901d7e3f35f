/*
 * Turns OTA file bytes and bitmaps into fixed-size packets for the thermal printer, one packet per
 * row of the returned two-dimensional array. The File overload reads the whole file through
 * readFile, which closes it with closeQuietly, and then splits the bytes into numbered,
 * checksummed packets sized by the print-head width. getPPicDataLarge packs each bitmap row into
 * one bit per pixel behind a four-byte row header, with blank rows appended after the image.
 */
package com.pritarel.ptlib.printer;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.math.BigInteger;

/**
 * Vson热敏打印工具类
 */
public class VsonPtUtil {

    /**
     * 二进制转十进制
     */
    private static int binaryToInt(String binaryStr) {
        // It is called here with exactly eight 0/1 characters, so the result is 0 to 255; for
        // example "10100000" gives 160.
        return Integer.parseInt(new BigInteger(binaryStr, 2).toString());
    }

    /**
     * Null is ignored and a failed close is only printed, so a caller's finally block never gets
     * an exception from closing.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取ota文件数据
     *
     * @param file     ota文件
     * @param btPrintW 打印头宽度
     * @return ota文件转的二维byte数组
     */
    public static byte[][] getOtaDataFromFile(File file, int btPrintW) {
        // Reads the entire file into memory before splitting it into packets.
        return getOtaDataFromFile(readFile(file), btPrintW);
    }

    /**
     * 读取ota文件数据
     *
     * @param rowBytes 文件byte数组
     * @param btPrintW 打印头宽度
     * @return ota文件转的二维byte数组
     */
    public static byte[][] getOtaDataFromFile(byte[] rowBytes, int btPrintW) {
        byte[][] bytes;// ota文件byte数组
        // 每包格式：
        // 第0字节：标识符0x81
        // 第1~4字节：包序数（高字节在前）
        // 第5字节：数据长度
        // 第6字节起：数据，最后1字节：数据累加和
        int offset = 0;// 数组坐标
        // Only widths 384 and 96 carry more than one head line per packet. Any other width, such
        // as 576, puts one line of btPrintW / 8 bytes in each packet.
        int lineBytesLength = 1;// 每包数据包含的打印行数
        if (btPrintW == 384) {
            lineBytesLength = 2;
        } else if (btPrintW == 96) {
            lineBytesLength = 10;
        }

        // For width 384 this is 2 * 48 = 96 data bytes, plus 6 header bytes and 1 checksum byte,
        // giving 103 bytes per packet, which is kept in saveOffset.
        int packetCount = lineBytesLength * (btPrintW / 8) + 7;// 每包数据总字节数（多出7位字节是给包头和校验预留）
        int saveOffset = packetCount;
        // packetCount is reused here as the packet total and rounded up below. For example, 1000
        // bytes at 96 per packet give 10 full packets plus one of 40 bytes, so 11.
        packetCount = rowBytes.length / (saveOffset - 7);// 总包数=(数据大小/每包大小)包
        if (rowBytes.length % (saveOffset - 7) != 0) {
            packetCount += 1;
        }
        // Every row has the full packet size, so a short final packet keeps zero bytes after its
        // checksum.
        bytes = new byte[packetCount][saveOffset];// 每行对应一包数据

        // Reset so it serves as the running packet index written into each header.
        packetCount = 0;// 包序数
        String hex;// 16进制字符串
        int length;// 0~lineBytesLength * (btPrintW / 8)
        int cs;
        // Each pass fills one packet and advances offset by that packet's data length. An empty
        // input gives an array with no packets.
        while (offset < rowBytes.length) {
            // 每包校验：数据部分逐字节累加，取低8位

            if (rowBytes.length - offset < (saveOffset - 7)) {
                length = rowBytes.length - offset;
            } else {
                length = saveOffset - 7;
            }
            // 字节为数据部分
            bytes[packetCount][0] = (byte) 0x81;// 标识符
            // The index is formatted as eight hex digits and split into four bytes, most
            // significant first; index 258 becomes 00 00 01 02.
            hex = String.format("%08x", packetCount);
            bytes[packetCount][1] = (byte) (Integer.parseInt(hex.substring(0, 2), 16) & 0xff);// 包序数最高字节
            bytes[packetCount][2] = (byte) (Integer.parseInt(hex.substring(2, 4), 16) & 0xff);
            bytes[packetCount][3] = (byte) (Integer.parseInt(hex.substring(4, 6), 16) & 0xff);
            bytes[packetCount][4] = (byte) (Integer.parseInt(hex.substring(6, 8), 16) & 0xff);// 包序数最低字节
            // Only the low eight bits of the length are stored.
            bytes[packetCount][5] = (byte) (length & 0xff);// 数据长度

            // 校验
            cs = 0;
            // The sum adds signed byte values, but only its low eight bits are written, at index
            // length + 6, and those bits equal the low eight bits of the unsigned byte sum.
            for (int i = 0; i < length; i++) {
                cs += rowBytes[offset];
                bytes[packetCount][i + 6] = rowBytes[offset];
                offset++;
            }
            // 校验码
            bytes[packetCount][length + 6] = (byte) (cs & 0xff);

            packetCount++;
        }
        return bytes;
    }

    /**
     * 将图片转换为按行分包的打印数据
     *
     * @param addHeight 图片底部追加的空白行数
     * @return 每行对应一包数据的byte数组
     */
    public static byte[][] getPPicDataLarge(Bitmap oldBitmap, int addHeight) {
        Bitmap bitmap;

        // An immutable input is copied into a mutable bitmap of the same config; the pixels are
        // only read in either case.
        if (!oldBitmap.isMutable()) {
            bitmap = oldBitmap.copy(oldBitmap.getConfig(), true);
        } else {
            bitmap = oldBitmap;
        }

        int w = bitmap.getWidth();// 图片宽度
        // The addHeight rows exist only in the output height; they are never read from the bitmap.
        int h = bitmap.getHeight() + addHeight;// 图片高度

        // 每包格式：
        // 第0字节：标识符0x03
        // 第1字节：行号低字节
        // 第2字节：行号高字节
        // 第3字节：行数
        // 第4字节起：该行图片数据（每8个像素点1字节）
        int offset = 4;// 数组坐标,默认初始值4,因为前面4个字节是包头
        int rowsLength = 1;// 每包行数
        // With one row per packet, each packet holds the row rounded up to whole bytes plus the
        // header; a 100-pixel row gives 13 + 4 = 17 bytes.
        int rowBytesLength = (w + 7) / 8 * rowsLength + offset;// 每包数据长度
        int count = h / rowsLength;// 总包数=图片高度/每包行数
        if (h % rowsLength != 0) {
            count += 1;
        }
        // Only realH rows are fetched, because the bitmap has no pixels for the appended rows.
        int realH = h - addHeight;// 原图高度
        int[] mPixels = new int[w * realH];
        bitmap.getPixels(mPixels, 0, w, 0, 0, w, realH);

        StringBuilder sb = new StringBuilder();// 对应色值
        byte[][] bytes = new byte[count][rowBytesLength];// 每行对应一包数据
        byte[] data;
        int rowsCount = 0;// 剩余行数
        int color;// 色值
        // Rows from realH to h - 1 use -1 for every pixel and so produce all-zero data bytes.
        for (int rows = 0; rows < h; rows++) {
            //bitmap所有的像素都有他的ARGB 值，并且都有32位的空间进行存储,所以它的最大颜色模式为:ARGB_8888
            // 即Alpha：8位 + Red：8位 + Green：8位 + Blue：8位=32位色=>ARGB
            for (int i = 0; i < w; i++) {
                // 追加的行以全白处理
                color = rows < realH ? mPixels[w * rows + i] : -1;
                // Only -1, which is opaque pure white 0xFFFFFFFF, prints as 0. Any other value,
                // including near-white or transparent pixels, prints as 1.
                if (color == -1) {// 该像素点为白色，取0
                    sb.append(0);
                } else {// 该像素点为非白色，取1
                    sb.append(1);
                }
                // A byte is written after eight pixels or at the row's last pixel, with the bits
                // padded by zeros on the right. A 100-pixel row therefore ends with 4 pixel bits
                // and 4 padding bits, and the first pixel of each group is the most significant
                // bit.
                if (sb.length() == 8 || i == w - 1) {
                    while (sb.length() < 8) {
                        sb.append(0);
                    }
                    // 1像素点1列，每8个像素点拼接成1个字节
                    int r = rows / rowsLength;
                    // 如果当前一包还没有包头
                    if (bytes[r][0] == 0 && (rows % rowsLength == 0 || (h - rows) < rowsLength)) {
                        // 设置该包包头
                        String hexRows = String.format("%04x", rows);
                        // The row number is formatted as four hex digits and stored low byte
                        // first; row 300 is 012c, giving 0x2c and then 0x01.
                        byte asc = (byte) (Integer.parseInt(hexRows.substring(2, 4), 16) & 0xff);
                        byte desc = (byte) (Integer.parseInt(hexRows.substring(0, 2), 16) & 0xff);
                        // With rowsLength 1 the remaining count is at least 1, so the row-count
                        // byte is always 1.
                        rowsCount = h - rows;
                        data = new byte[]{0x03, asc, desc, (byte) (rowsCount >= rowsLength ? rowsLength : rowsCount)};

                        System.arraycopy(data, 0, bytes[r], 0, data.length);
                    }
                    // The header check above runs once per packet, at the row's first byte,
                    // because bytes[r][0] holds 0x03 afterwards.
                    bytes[r][offset] = (byte) (VsonPtUtil.binaryToInt(sb.substring(0, sb.length())) & 0xff);
                    offset++;
                    // rowBytesLength minus 4 equals the bytes per row, so offset returns to 4
                    // exactly when a row is finished, and the next row's data starts after its
                    // header.
                    if (offset == rowBytesLength) {
                        offset = 4;
                    }
                    sb.setLength(0);
                }
            }
        }
        System.gc();
        return bytes;
    }

    /**
     * @param file 文件
     * @return 文件对应的字节数组
     */
    public static byte[] readFile(File file) {
        byte[] buffer = null;
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(file, "r");
            // On an exception the stack trace is printed and the method returns null.
            buffer = new byte[(int) randomFile.length()];// 获得文件长度
            // readFully either fills the whole buffer or throws, so a short read also ends in
            // null.
            randomFile.readFully(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            buffer = null;
        } finally {
            // The file is closed whether or not the read succeeded.
            VsonPtUtil.closeQuietly(randomFile);
        }
        return buffer;
    }
}
