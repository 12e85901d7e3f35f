package com.mideno.print.model;

/**
 * One material category of get_material_type_list. The material screen puts a local "热门" entry
 * with id -1 in front of the server's list.
 */
public class MaterialClass {
    int id;
    String class_name;
    boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public boolean isSelect() {
        return select;
    }
}
