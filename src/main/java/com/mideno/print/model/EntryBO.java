/*
 * Groups a list of EntryTypeBO types with a list of EntryListBO entries. Both lists start empty,
 * and the getters hand back the live lists rather than copies.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class EntryBO {
    List<EntryTypeBO> type_list = new ArrayList<>();
    List<EntryListBO> list = new ArrayList<>();

    public List<EntryTypeBO> getType_list() {
        return type_list;
    }

    public void setType_list(List<EntryTypeBO> type_list) {
        this.type_list = type_list;
    }

    public List<EntryListBO> getList() {
        return list;
    }

    public void setList(List<EntryListBO> list) {
        this.list = list;
    }
}
