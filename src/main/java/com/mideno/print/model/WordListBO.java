/*
 * Groups WordBO entries under one the_day string; the list starts empty, not null, and the setter
 * stores the given list reference as is.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以随意打的词表
 */
public class WordListBO {
    String the_day; //时间
    List<WordBO> list = new ArrayList<>();

    public String getThe_day() {
        return the_day;
    }

    public void setThe_day(String the_day) {
        this.the_day = the_day;
    }

    public List<WordBO> getList() {
        return list;
    }

    public void setList(List<WordBO> list) {
        this.list = list;
    }
}
