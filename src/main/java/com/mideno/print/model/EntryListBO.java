package com.mideno.print.model;

/**
 * 一条经典语录 (list of get_yl_list): its cover, the suggested label size in mm, and data, the
 * LabelDraft as JSON text that the editor opens.
 */
public class EntryListBO {
    String lable_cover;
    String lable_width;
    String lable_height;
    String data;

    public String getLable_cover() {
        return lable_cover;
    }

    public void setLable_cover(String lable_cover) {
        this.lable_cover = lable_cover;
    }

    public String getLable_width() {
        return lable_width;
    }

    public void setLable_width(String lable_width) {
        this.lable_width = lable_width;
    }

    public String getLable_height() {
        return lable_height;
    }

    public void setLable_height(String lable_height) {
        this.lable_height = lable_height;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
