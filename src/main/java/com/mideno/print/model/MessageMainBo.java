/*
 * Holds sys_no_read and charge_no_read as Strings, plus hd_list, a list of per-day HdListBo groups
 * that each hold their own HdMessageBO items.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class MessageMainBo {
    String sys_no_read;
    String charge_no_read;
    /**
     * Starts empty, so callers can iterate the day groups without a null check unless setHd_list
     * was given null.
     */
    List<HdListBo> hd_list = new ArrayList<>();

    public String getSys_no_read() {
        return sys_no_read;
    }

    public void setSys_no_read(String sys_no_read) {
        this.sys_no_read = sys_no_read;
    }

    public String getCharge_no_read() {
        return charge_no_read;
    }

    public void setCharge_no_read(String charge_no_read) {
        this.charge_no_read = charge_no_read;
    }

    public List<HdListBo> getHd_list() {
        return hd_list;
    }

    public void setHd_list(List<HdListBo> hd_list) {
        this.hd_list = hd_list;
    }
}
