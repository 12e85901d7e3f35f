/*
 * Shared integer codes: command-type ids, connection status codes, and message-type codes that
 * PosManager stores to decide how to parse the next reply, plus the serial path and baud rate for
 * a scale.
 */
package com.rt.printerlibrary.manager;

/**
 * Constant
 */

public class Constant {

    public static final int CMD_TYPE_ESC = 101;
    public static final int CMD_TYPE_TSC = 102;
    /**
     * PosManager's observer callback compares its state against 1 and 0, not against these codes.
     */
    public static final int STATUS_PRINTER_CONNECT =1001;
    public static final int STATUS_PRINTER_DISCONNECT =1003;



    /**
     * Only some of these message types have parsing branches in PosManager; MSG_PRINT_SETFEED has
     * none, so replies under it produce no message.
     */
    public static final int MSG_PRINT_CALLBACK = 2000;
    public static final int MSG_PRINT_NORMAL = 2001;
    //enquire printer hardware message
    public static final int MSG_PRINT_INFO = 2002;

    public static final int MSG_PRINT_STATUS = 2003;

    public static final int MSG_PRINT_BATTERY = 2004;
    public static final int MSG_PRINT_TEMPERATURE = 2005;
    public static final int MSG_PRINT_SETFEED = 2006;
    public static final int MSG_PRINT_GETFEED = 2007;
    public static final int MSG_PRINT_MILEAGE = 2008;


    /*scale serial port path*/
    public static final String SCALE_COM_PATH = "/dev/ttyS4";
    /*scale buadrate*/
    public static final int SCALE_BPS_19200 = 19200;

}
