package com.mideno.print.model;

/**
 * 经典语录的分类 (get_yl_type): id is sent back as type_id, name is the tab and spinner text.
 */
public class EntryTypeBO {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
