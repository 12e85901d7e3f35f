/*
 * Holds one is_close string with a getter and setter, and it stays null until set.
 */
package com.mideno.print.model;

public class SwichBO {
    String is_close;

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }
}
