/*
 * Connection states that a PrinterInterface reports through getConnectState.
 */
package com.rt.printerlibrary.enumerate;

public enum ConnectStateEnum {
    NoConnect, Connecting, Connected
}
