/*
 * Pairs a theme id with a selected flag; select starts false and only setSelect changes it.
 */
package com.mideno.print.model;

//自定义课程表主题
public class CourseTheme {
    String id;
    boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
