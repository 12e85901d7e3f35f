package com.mideno.print.model;

/**
 * A picture filter offered in the edit panels: id (0 none, 1 grey, 2 cartoon, ...), its name
 * and whether it is chosen.
 */
public class PicFilterBean {

    private int id;
    private String name;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
