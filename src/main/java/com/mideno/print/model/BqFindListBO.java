/*
 * Plain Serializable bean for one shared label. Every field is a String or a String array, so a
 * receiver must parse the img_detail entries and thedata itself before using them.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 发现里的一条标签 (bq_list of getBq, and the getBqDetail answer). img_detail holds each picture as
 * ImageUrl JSON text; thedata is the LabelDraft as JSON text. Passed between screens as an extra.
 */
public class BqFindListBO implements Serializable {
    String id;
    String title;
    String remark;
    String cover;
    String screen_name;
    String profile_image_url;
    /**
     * Each element is its own JSON text rather than an address, and must be parsed one at a time.
     */
    String[] img_detail;
    /**
     * Left unparsed here; a screen must decode it into a LabelDraft before it can use the label's
     * content.
     */
    String thedata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String[] getImg_detail() {
        return img_detail;
    }

    public void setImg_detail(String[] img_detail) {
        this.img_detail = img_detail;
    }

    public String getThedata() {
        return thedata;
    }

    public void setThedata(String thedata) {
        this.thedata = thedata;
    }
}
