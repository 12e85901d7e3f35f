/*
 * Pairs a page of IdiomBO records with a top list of PoetyTypeBO entries; both lists start empty
 * and are returned directly, not copied.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class IdiomListBO  {
    List<IdiomBO> list_data = new ArrayList<>();
    List<PoetyTypeBO> top_data = new ArrayList<>();

    public List<IdiomBO> getList_data() {
        return list_data;
    }

    public void setList_data(List<IdiomBO> list_data) {
        this.list_data = list_data;
    }

    public List<PoetyTypeBO> getTop_data() {
        return top_data;
    }

    public void setTop_data(List<PoetyTypeBO> top_data) {
        this.top_data = top_data;
    }
}
