package com.mideno.print.model;

/**
 * 标签的分类 (labletype_list of get_all_labletype_list): id is sent back as type_id, name is the
 * tab and spinner text.
 */
public class BQPushLableTypeBO {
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
