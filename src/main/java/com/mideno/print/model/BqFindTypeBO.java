package com.mideno.print.model;

/**
 * 发现的分类 (type_list of getBq): id is sent back as tag_id / tag_ids, name is the tab and label
 * text.
 */
public class BqFindTypeBO {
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
