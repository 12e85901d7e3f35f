/*
 * Describes one print paper: its text fields plus the density choices that belong to it, with
 * plain getters and setters that do no checks.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印纸: type and machine_type (1 = 2寸, 2 = 3寸, else 4寸) as text, nd_arr the print
 * densities named 淡/中/浓 for this paper.
 */
public class PagerBO {
    private String id;
    private String name;
    private String type;
    /**
     * Kept as text like type, so a size check compares strings and "1" only matches the string
     * "1".
     */
    private String machine_type;
    private String brief;
    private String cover;
    /**
     * Starts as an empty list, so a paper without densities yields an empty list rather than null.
     * The getter hands back this same list.
     */
    private List<PagerDataBO> nd_arr = new ArrayList<>();
    /**
     * False on a new instance, and set only through setSelect.
     */
    private boolean select;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMachine_type() {
        return machine_type;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<PagerDataBO> getNd_arr() {
        return nd_arr;
    }

    public void setNd_arr(List<PagerDataBO> nd_arr) {
        this.nd_arr = nd_arr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
