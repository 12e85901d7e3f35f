/*
 * A business card draft: the template id, the save time that also names its image file, the card's
 * contact fields and a selection flag, all with plain accessors and Serializable.
 */
package com.mideno.print.model;

import java.io.Serializable;

//名片草稿
public class VisiteBO implements Serializable {
    String id;//模板 "1" / "2"
    /**
     * Two drafts saved with the same time value would share one image file name, the later one
     * overwriting the earlier.
     */
    long time;//保存时间，也是名片图片文件名
    String name;
    String job;//职位
    String company;
    String phone;
    String email;
    String address;
    /**
     * The select field is a plain field, so it is serialized with the draft unless it is cleared
     * before saving.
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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
