/*
 * Pairs a ZtListBO list, null until set, with a data_count string that nothing here keeps equal to
 * the list's size.
 */
package com.mideno.print.model;

import java.util.List;

public class ZtBO {
    String data_count;
    List<ZtListBO> list;

    public List<ZtListBO> getList() {
        return list;
    }

    public void setList(List<ZtListBO> list) {
        this.list = list;
    }

    public String getData_count() {
        return data_count;
    }

    public void setData_count(String data_count) {
        this.data_count = data_count;
    }
}
