package com.mideno.print.model;

/**
 * A collage template shown in the template list: its icon, the icon when chosen, and whether it
 * is chosen.
 */
public class PicPuzzleTemBO {

    private int icon;
    private int icon_select;
    private boolean select;

    public PicPuzzleTemBO(int icon, int icon_select) {
        this.icon = icon;
        this.icon_select = icon_select;
    }

    public int getIcon() {
        return icon;
    }

    public int getIcon_select() {
        return icon_select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
