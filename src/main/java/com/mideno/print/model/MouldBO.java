/*
 * Holds a list of MouldTypeBO types and a list of MouldListBO items, both starting empty.
 * Serializing it succeeds only if the list elements are Serializable too.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//模板json数据
public class MouldBO implements Serializable {
    List<MouldTypeBO> type_list = new ArrayList<>();
    List<MouldListBO> list = new ArrayList<>();

    public List<MouldTypeBO> getType_list() {
        return type_list;
    }

    public void setType_list(List<MouldTypeBO> type_list) {
        this.type_list = type_list;
    }

    public List<MouldListBO> getList() {
        return list;
    }

    public void setList(List<MouldListBO> list) {
        this.list = list;
    }
}
