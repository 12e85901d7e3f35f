/*
 * Generic base response carrying an int code, a message and a data payload of type T.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 描述：基础的后台数据返回 基类
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // Each field goes on its own tab-indented line, and a null msg or data prints as the text
        // null.
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
