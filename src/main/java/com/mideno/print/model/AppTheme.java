/*
 * Holds one theme entry as an int id, two int values iv_theme and iv_name, and a select flag that
 * a list can toggle.
 */
package com.mideno.print.model;

public class AppTheme {
    int id;
    int iv_theme;
    int iv_name;
    /**
     * Defaults to false, so a new entry starts unselected until setSelect(true) is called.
     */
    boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIv_theme(int iv_theme) {
        this.iv_theme = iv_theme;
    }

    public int getIv_theme() {
        return iv_theme;
    }


    public int getIv_name() {
        return iv_name;
    }

    public void setIv_name(int iv_name) {
        this.iv_name = iv_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
