/*
 * Pairs a list of type entries with a list of label-type entries; unlike BQMainBO it does not
 * implement Serializable.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class BQPushBO {
    /**
     * Lists start empty, not null, and the setters store the given list reference as is, so later
     * changes to that list show here.
     */
    List<BQPushTypeBO> the_type_list = new ArrayList<>();
    List<BQPushLableTypeBO> labletype_list = new ArrayList<>();

    public List<BQPushTypeBO> getThe_type_list() {
        return the_type_list;
    }

    public void setThe_type_list(List<BQPushTypeBO> the_type_list) {
        this.the_type_list = the_type_list;
    }

    public List<BQPushLableTypeBO> getLabletype_list() {
        return labletype_list;
    }

    public void setLabletype_list(List<BQPushLableTypeBO> labletype_list) {
        this.labletype_list = labletype_list;
    }
}
