/*
 * Pairs a type list with an item list, both starting empty, with plain accessors.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class BqFindBO {
    List<BqFindTypeBO> type_list = new ArrayList< >();
    List<BqFindListBO> bq_list = new ArrayList<>();

    /**
     * Getters return the live list, so adding to the result changes this object's own list.
     */
    public List<BqFindListBO> getBq_list() {
        return bq_list;
    }

    public void setBq_list(List<BqFindListBO> bq_list) {
        this.bq_list = bq_list;
    }

    public List<BqFindTypeBO> getType_list() {
        return type_list;
    }

    public void setType_list(List<BqFindTypeBO> type_list) {
        this.type_list = type_list;
    }
}
