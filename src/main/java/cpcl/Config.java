/*
 * Holds process-wide settings for the printer SDK as mutable static flags read and written
 * anywhere, along with fixed names for the log folder and file. Nested classes group printer
 * status codes, package-private protocol byte values and model type numbers.
 */
package cpcl;

public class Config {
    public static boolean isWriterData = false;// 是否写数据到本地
    public static boolean isShake = false;
    public static boolean isHex = true;
    public static boolean isLog = false; // true打开日志,false关闭
    public final static String FOLDER = "HPRT_SDK";
    public final static String FOLDER_NAME = "SDK_log.txt";
    /**
     * Kept as text of space-separated hex byte pairs with a trailing space, not as a byte array.
     */
    public static final String BITMAP_FINISH = "64 69 74 68 65 72 69 6E 67 5F 66 69 6E 69 73 68 ";

    /**
     * 状态
     */
    public static class Status {

        /**
         * Status codes run from 0 to 6, with 0 meaning normal; OnPrintStatus.onSucceed delivers an
         * int status.
         */
        public final static int PRT_STATUS_NORMAL = 0;          /*正常*/
        public final static int PRT_STATUS_NOPAPER = 1;         /*缺纸*/
        public final static int PRT_STATUS_MEGATHERMAL = 2;     /*超温*/
        public final static int PRT_STATUS_MICROTHERM = 3;      /*低温*/
        public final static int PRT_STATUS_LOW_PRESSURE = 4;
        public final static int PRT_STATUS_OPENCOVER = 5;       /*打印开盖*/
        public final static int PRT_STATUS_OFF = 6;             /*关机*/
    }

    /**
     * Each field name carries its decimal value: printCode27 is 0x1B, which is 27, and printCode53
     * is 0x35, which is 53. The fields are neither final nor public, so only code in the cpcl
     * package can read or change them.
     */
    public static class Print {

        static int printCode0 = 0;
        static int printCode53 = 0x35;
        static int printCode6 = 0x06;
        static int printCode7 = 0x07;
        static int printCode8 = 0x08;
        static int printCode9 = 0x09;
        static int printCode10 = 0x0A;
        static int printCode11 = 0x0B;
        static int printCode12 = 0x0C;
        static int printCode13 = 0x0D;
        static int printCode16 = 0x10;
        static int printCode17 = 0x11;
        static int printCode19 = 0x13;
        static int printCode24 = 0x18;
        static int printCode25 = 0x19;
        static int printCode26 = 0x1A;
        static int printCode27 = 0x1B;
        static int printCode28 = 0x1C;
        static int printCode29 = 0x1D;
        static int printCode30 = 0x1E;
        static int printCode31 = 0x1F;
        static int printCode32 = 0x20;
        static int printCode33 = 0x21;
        static int printCode34 = 0x22;
        static int printCode35 = 0x23;
        static int printCode36 = 0x24;
        static int printCode43 = 0x2B;
        static int printCode52 = 0x34;
        static int printCode2 = 2;
        static int printCode5 = 5;
        static int printCode4 = 4;
    }

    /**
     * 型号定义
     */
    public static class Typedef {

        /**
         * Package-private and mutable, like the Print values.
         */
        static int defaultType = 1;
        static int type0 = 0;

    }
}
