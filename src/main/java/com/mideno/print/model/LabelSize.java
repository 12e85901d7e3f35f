package com.mideno.print.model;

/**
 * One choice of a size list, e.g. a shutdown time: its value, its label and whether it is chosen.
 */
public class LabelSize {
    int size;
    String name;
    boolean is_select;

    public LabelSize(int size, String name) {
        this.size = size;
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
