package com.mideno.print.model;

/**
 * The backend's answer: code 1 is success with data (a JSON string), -1 a session that ended, any
 * other code a failure with msg for the user.
 */
public class ResultBO {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
