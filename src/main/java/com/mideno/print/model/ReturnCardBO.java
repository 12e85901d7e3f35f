/*
 * Keeps a return or exchange card draft: the chosen template, the customer's details and the
 * reason as text, plus the save time. It is Serializable, so a whole draft can be written out as
 * one object.
 */
package com.mideno.print.model;

import java.io.Serializable;

//退换货卡草稿
public class ReturnCardBO implements Serializable {
    String id;//模板 "1" / "2"
    /**
     * Because the picture file is named after this value, each draft needs its own time. For
     * example, time 123 names the file from 123.
     */
    long time;//保存时间，也是卡片图片文件名
    String name;
    String phone;
    String address;
    String order_no;
    String tbid;//淘宝ID(旺旺名)
    String reson;//退/换货原因
    /**
     * Compare it with "0" or "1" using equals. An unset value is null, which is neither.
     */
    String type;//"0" 退货，"1" 换货
    /**
     * Not transient, so the edit-mode mark is saved along with the draft.
     */
    boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTbid() {
        return tbid;
    }

    public void setTbid(String tbid) {
        this.tbid = tbid;
    }

    public String getReson() {
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
