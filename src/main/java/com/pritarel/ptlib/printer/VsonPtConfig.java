/*
 * Keeps the printer state in mutable static fields shared by every caller: the connected device's
 * identity and dot count, the label paper size, gap and type, and the print flags. The helpers
 * turn millimetres into print dots using ptDot, and they use 8 dots per mm whenever ptDot is
 * anything other than 576, including 0. The two reset methods restore the connection fields and
 * the label settings separately.
 */
package com.pritarel.ptlib.printer;

import android.graphics.Bitmap;

/**
 * 打印所需要的所有全局参数
 */
public class VsonPtConfig {

    /**
     * 是否将标签类二维码打印成图片，标识
     */
    public static boolean doPrintLabelPic;
    /**
     * 是否是打印保存的标签
     */
    public static boolean doPrintSavedLabelPic;
    /**
     * 当前打印机的标签打印：标签类型：间隙纸或连续纸
     */
    public static LabelPaperType PT_LABEL_TYPE = LabelPaperType.continuous;

    /**
     * 当前打印机所连接设备的宽度：mm
     * 标签打印此宽度用于在链接标签纸二维码中设置标签纸纸张宽度
     * 非标签二维码打印宽度：48mm
     */
    public static int PT_TAG_WITH = 48;
    /**
     * 当前打印机所连接设备的宽度容错值
     */
    public static int PT_TAG_TOLERANCE = 2;
    /**
     * 当前打印机所连接设备的高度：mm
     * 标签打印此高度用于在链接标签纸二维码中设置标签纸纸张高度
     */
    public static int PT_TAG_HEIGHT = 25;
    /**
     * 当前打印机所连接设备的标签纸的间隔
     * 标签打印此值用于在链接标签纸二维码中设置标签纸纸张间隔距离
     */
    public static float PT_TAG_INTERVAL = 8.5f;
    /**
     * 当前打印机所连接设备的宽度mm
     */
    public static int btWith = VsonPtConfig.PT_DEFAULT_TAG_WITH;
    /**
     * 当前打印机打印头的像素点数
     */
    public static int ptDot;
    /**
     * 只要是连接了就有值
     */
    public static String ptAddress;
    /**
     * 唯一标识
     */
    public static String ptType;
    /**
     * 版本号
     */
    public static int ptVersion;
    /**
     * 芯片类型
     */
    public static int ptChip;

    /**
     * 支持打印标签
     */
    public static boolean supportPrintLabel = false;
    /**
     * 支持打印ota
     */
    public static boolean supportPtOta = false;
    public static Bitmap printBitmap;
    public static boolean doPrintPic;
    // 热敏打印中用到的常用参数
    public static final int PT_DEFAULT_TAG_WITH = 48;
    /**
     * reSetPtLabelPrintFinishOrExitEdit copies these defaults back into PT_TAG_WITH, PT_TAG_HEIGHT
     * and PT_TAG_INTERVAL.
     */
    public static final int PT_DEFAULT_TAG_HEIGHT = 25;
    public static final float PT_DEFAULT_TAG_INTERVAL_HEIGHT = 8.5f;
    /**
     * 打印出错类型
     */
    public static final int PT_PRINTING_START_NEW_ERROR = 1;
    public static final int PT_PRINTING_GET_ELECTRICITY_ERROR = 2;
    public static final int PT_PRINTING_SEND_ERROR = 345;
    public static final String BOUND_DEVICE_INFO_SEPARATOR = "@";
    /**
     * 直接连接打印机通知栏打印二维码
     */
    public static final String DO_CONNECT_QR_MAC = "DO_CONNECT_QR_MAC";
    /**
     * 扫描设备的时间
     */
    public static final long SCAN_BT_TIME = 6 * 1000;
    public static final int PRINT_DENSITY_LOW = 0; // 0:轻，1：中，2：深
    public static final int PRINT_DENSITY_MEDIUM = 1;
    public static final int PRINT_DENSITY_HIGH = 2;

    /**
     * 间隙纸
     * 连续纸
     */
    public enum LabelPaperType {
        /**
         * Only gap, together with doPrintLabelPic, makes calculationSkipLengthBetweenPics skip the
         * label interval. Continuous is the value restored on reset, and it skips printScale
         * millimetres instead.
         */
        gap, continuous
    }


    /**
     * 计算1mm多少像素点
     */
    public static int calculation1MmHeightNum() {
        // 576点的打印头每毫米12个像素点，其余为8个
        return VsonPtConfig.ptDot == 576 ? 12 : 8;
    }

    /**
     * 计算多个图片之间跳过的空格长度
     */
    public static int calculationSkipLengthBetweenPics(int remainingNum, float printScale) {
        // Both branches scale millimetres by this factor and truncate. For example, with ptDot
        // 576, gap paper, an interval of 8.5 and more than one picture left, the skip is (int)(12
        // * 8.5) = 102 dots.
        int _1mmHeightNum = calculation1MmHeightNum();
        // Gap spacing applies only while label pictures are printed; a gap type with
        // doPrintLabelPic false falls to the continuous branch. When remainingNum is 1 or less,
        // both branches return 0.
        if (VsonPtConfig.doPrintLabelPic && VsonPtConfig.PT_LABEL_TYPE == LabelPaperType.gap) {
            // 间隙纸：跳过标签间隔距离（支持ota的打印机不跳过）
            return remainingNum > 1 && !VsonPtConfig.supportPtOta ? (int) (_1mmHeightNum * PT_TAG_INTERVAL) : 0;
        } else {
            // 连续纸
            // 两张图片之间跳过printScale毫米
            return remainingNum > 1 ? (int) (_1mmHeightNum * printScale) : 0;
        }
    }

    /**
     * 打印完成后，跳过剩余的空格
     */
    public static int calculationSkipNumAtPrintEnd(float printScale) {
        // This ignores paper type and remainingNum. With 8 dots per mm and printScale 2.5 it
        // returns 20.
        int _1mmHeightNum = calculation1MmHeightNum();
        return (int) (_1mmHeightNum * printScale) ;
    }

    /**
     * 重置当前连接的相关信息
     */
    public static void reSetCurrentPtInfo() {
        // Clears only the connection identity; label settings, btWith and the two support flags
        // keep their values.
        ptDot = 0;
        ptType = null;
        ptAddress = null;
        ptVersion = 0;
        ptChip = 0;
    }

    /**
     * 点击完成或退出-》重置纸张配置：宽度和高度、标签类型
     */
    public static void reSetPtLabelPrintFinishOrExitEdit() {
        // Clearing doPrintLabelPic sends the next skip calculation down the continuous path.
        doPrintSavedLabelPic = false;
        doPrintLabelPic = false;
        VsonPtConfig.PT_TAG_WITH = VsonPtConfig.PT_DEFAULT_TAG_WITH;
        VsonPtConfig.PT_TAG_HEIGHT = VsonPtConfig.PT_DEFAULT_TAG_HEIGHT;
        VsonPtConfig.PT_LABEL_TYPE = LabelPaperType.continuous;
        PT_TAG_INTERVAL = PT_DEFAULT_TAG_INTERVAL_HEIGHT;
    }

}
