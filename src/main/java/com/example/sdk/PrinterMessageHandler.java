/*
 * Runs on the handler's looper and turns each Message from ReceiveThread into exactly one
 * callback. msg.what picks the listener method, or onDataReceived for raw data, and msg.obj
 * carries the received bytes, which are passed on unchanged. Unknown codes are dropped.
 */
package com.example.sdk;

import android.os.Message;

class PrinterMessageHandler extends MyHandler {

	final BluetoothPort port;

	PrinterMessageHandler(BluetoothPort port) {
		this.port = port;
	}

	@Override
	public void handleMessage(Message msg) {
		// Flag messages may carry no obj, so the flag cases below ignore data and build their own
		// array.
		byte[] data = (byte[]) msg.obj;// 消息所带的数据
		switch (msg.what) {
		case 0x05:// 打印成功
			port.listener.onPrintSuccess();
			break;
		case 0x06:// 打印失败
			port.listener.onPrintFailed();
			break;
		case 0x22:// 原始数据
			port.onDataReceived(data);
			break;
		case 0x07:// 电池电压
			port.listener.getBatvol(data);
			break;
		case 0x33:// 打印状态
			port.listener.onPrintStatus(data);
			break;
		case 0x03:// 打印机sn
			port.listener.getPrintSN(data);
			break;
		case 0x09:// 打印机型号
			port.listener.getPrintModel(data);
			break;
		case 0x10:// 打印机版本号
			port.listener.getPrintVer(data);
			break;
		case 0x11:// 蓝牙MAC
			port.listener.getBTMac(data);
			break;
		case 0x12:// 蓝牙版本号
			port.listener.getBtVer(data);
			break;
		case 0x13:// 蓝牙名称
			port.listener.getBtName(data);
			break;
		case 0x14:// 关机时间
			port.listener.getShutTime(data);
			break;
		// Single-byte status flags are reported as a two-byte FF frame, the same form as the 0x33
		// frames, so onPrintStatus receives one format; e.g. OutPaperFLAG becomes FF 04.
		case PrintPP.NormalFLAG:// 单字节状态，按状态帧 FF 标志上报
		case PrintPP.OverHeatFLAG:
		case PrintPP.OpenCoverFLAG:
		case PrintPP.OutPaperFLAG:
		case PrintPP.LowValFLAG:
			port.listener.onPrintStatus(new byte[] { (byte) 0xff, (byte) msg.what });
			break;
		default:
			break;
		}
	}
}
