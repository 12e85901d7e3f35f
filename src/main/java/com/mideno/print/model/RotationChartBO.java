package com.mideno.print.model;

import java.io.Serializable;

/**
 * One banner of a carousel (get_banner_list, and the banner_list of the 达人秀, label-home and find
 * answers). to_type "2" opens to_url in a web page, "3" the shop, "4" the points screen.
 */
public class RotationChartBO implements Serializable {
    String title;//标题
    String banner_img;//图片地址
    String to_type;//跳转类型
    String to_url;//跳转地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getTo_type() {
        return to_type;
    }

    public void setTo_type(String to_type) {
        this.to_type = to_type;
    }

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }
}
