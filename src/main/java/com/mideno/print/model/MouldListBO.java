package com.mideno.print.model;

import java.io.Serializable;

/**
 * 一个模板 (list of get_list_by_thetype, get_my_collect_lable): data is the LabelDraft as JSON
 * text; is_collect "1" when the user has collected it, else "0".
 */
public class MouldListBO implements Serializable {
    String id;
    String lable_name;
    String cover;
    String data;
    String is_collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
