package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A collect folder of my_collect_list (and the answer to add_collect_group). list_data holds its
 * entries, newest first; collect_count is their number as a String. select marks the folder chosen
 * among the tabs of the emoji tool.
 */
public class CollectFileBO implements Serializable {
    String id;//收藏夹id
    String name;//收藏夹名称
    String collect_count;//图片数量
    List<Material> list_data = new ArrayList<>();//收藏的图片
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

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public List<Material> getList_data() {
        return list_data;
    }

    public void setList_data(List<Material> list_data) {
        this.list_data = list_data;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
