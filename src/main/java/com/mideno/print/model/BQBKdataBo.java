package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签背景/符号分组: name is the tab title, list holds the group's pictures.
 */
public class BQBKdataBo {
    private String name;
    private List<BQBkListBO> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BQBkListBO> getList() {
        return list;
    }

    public void setList(List<BQBkListBO> list) {
        this.list = list;
    }
}
