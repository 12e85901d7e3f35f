/*
 * One timetable subject choice: the name is fixed by the constructor, and only select can change
 * afterwards.
 */
package com.mideno.print.model;

//课程表科目选择项
public class SelectTabBO {
    String name;
    boolean select;

    public SelectTabBO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
