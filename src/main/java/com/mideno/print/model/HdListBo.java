/*
 * Groups the messages of one day: create_day labels the group, and thelist holds its HdMessageBO
 * items, starting empty so it is never null unless set to null.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

//按日期显示的数据
public class HdListBo {
    String create_day;
    List<HdMessageBO> thelist = new ArrayList<>();

    public String getCreate_day() {
        return create_day;
    }

    public void setCreate_day(String create_day) {
        this.create_day = create_day;
    }

    public List<HdMessageBO> getThelist() {
        return thelist;
    }

    public void setThelist(List<HdMessageBO> thelist) {
        this.thelist = thelist;
    }
}
