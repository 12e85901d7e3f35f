/*
 * Pairs a list of CompositionBO entries with a list of PoetyTypeBO entries, each with plain
 * accessors.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class CompositionListBO {


    /**
     * 作文列表
     */
    List<CompositionBO> list_data = new ArrayList<>();


    /**
     * 顶部类型
     */
    List<PoetyTypeBO> top_data = new ArrayList<>();

    /**
     * Both lists start empty, so the getters return an empty list rather than null unless a setter
     * has stored null.
     */
    public List<CompositionBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<CompositionBO> list_data) {
        this.list_data = list_data;
    }

    public List<PoetyTypeBO> getTop_data() {
        return top_data;
    }

    public void setTop_data(List<PoetyTypeBO> top_data) {
        this.top_data = top_data;
    }
}
