package com.mideno.print.model;

/**
 * One entry of a choice popup (printer line, paper type, ...): id, name and whether it is chosen.
 */
public class PagerTypeBO {
    String id;
    String name;
    boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
