/*
 * Wraps a ChapterInitBO payload with two strings, qCourse and ctype, all plain fields with
 * accessors.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class ChapterListBO implements Serializable{
   String qCourse;
    /**
     * data stays null until setData runs, so calling getData().getAll_chapter() before then throws
     * a NullPointerException.
     */
    ChapterInitBO data;
    String ctype;

    public ChapterInitBO getData() {
        return data;
    }

    public void setData(ChapterInitBO data) {
        this.data = data;
    }

    public String getqCourse() {
        return qCourse;
    }

    public void setqCourse(String qCourse) {
        this.qCourse = qCourse;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }
}
