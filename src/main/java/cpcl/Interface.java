/*
 * Gathers the callback types the printer SDK uses to report asynchronous results. Most query
 * callbacks pair one success method, carrying the value read from the device, with a failure
 * method that has no arguments. The bitmap-print and upgrade callbacks report progress instead.
 */
package cpcl;

public class Interface {

    /**
     * 连接蓝牙的回调
     */
    public interface OnConnectionBT {
        void onSucceed();

        /**
         * The only failure callback here that carries an error code.
         */
        void onFailure(int error);

    }

    /**
     * 获取校验码的回调
     */
    public interface OnPrintCrcKey {
        void onSucceed();

        void onFailure();

    }

    /**
     * 获取设备固件版本号的回调
     */
    public interface OnPrintVersion {
        /**
         * Returns the raw bytes, unlike the other queries, which deliver a String or an int.
         */
        void onSucceed(byte[] value);

        void onFailure();

    }

    /**
     * 获取机器型号的回调
     */
    public interface OnPrintModel {
        void onSucceed(String model);

        void onFailure();

    }

    /**
     * 获取蓝牙模块 MAC 地址的回调
     */
    public interface OnPrintBTMac {
        void onSucceed(String mac);

        void onFailure();

    }

    /**
     * 获取设备序列号的回调
     */
    public interface OnPrintSN {
        void onSucceed(String sn);

        void onFailure();

    }

    /**
     * 获取当前设备的状态
     */
    public interface OnPrintStatus {
        /**
         * The int is expected to be one of the Config.Status codes, 0 to 6.
         */
        void onSucceed(int status);

        void onFailure();

    }

    /**
     * 获取当前电池电量的回调
     */
    public interface OnPrintElectricity {
        void onSucceed(String electricity);

        void onFailure();
    }

    /**
     * 获取当前温度的回调
     */
    public interface OnPrintTemp {
        void onSucceed(String temp);

        void onFailure();
    }

    /**
     * 获取设备打印浓度的回调
     */
    public interface OnPrintDensity {
        void onSucceed(int density);

        void onFailure();
    }

    /**
     * 获取设备关机时间
     */
    public interface OnPrintOFFTime {
        void onSucceed(int time);

        void onFailure();
    }

    /**
     * 获取设备主板版本
     */
    public interface OnPrintBoardVersion {
        void onSucceed(String version);

        void onFailure();
    }

    /**
     * 获取设备纸张类型
     */
    public interface OnPrintPaperType {
        void onSucceed(int paperType);

        void onFailure();
    }

    /**
     * 获取设备打印点数
     */
    public interface OnPrintLineNum {
        void onSucceed(int lineNum);

        void onFailure();
    }

    /**
     * 打印进度
     */
    public interface OnPrintBitmapProgress {
        void onProgress(int progress);

        /**
         * There is no failure method; completion is the only final signal.
         */
        void onPrintFinish();

    }

    /**
     * 升级进度
     */
    public interface OnUpProgress {
        void onProgress(int progress);

        /**
         * Named failure() rather than onFailure(), unlike the other callbacks.
         */
        void failure();
    }
}
