/*
 * Holds one entry with a name, an eg_name, two image strings and a pinyin text with its URL, all
 * set at once by the constructor and changeable afterwards through setters.
 */
package com.mideno.print.model;

public class BihuaBO {
    String name;
    String eg_name;
    String img;
    String img_eg;
    String pinyin;
    String pinyin_url;

    /**
     * All six arguments are positional Strings, so swapping two of them, such as img and img_eg,
     * still compiles; check the order against this parameter list.
     */
    public BihuaBO(String name, String eg_name, String img, String img_eg, String pinyin, String pinyin_url) {
        this.name = name;
        this.eg_name = eg_name;
        this.img = img;
        this.img_eg = img_eg;
        this.pinyin = pinyin;
        this.pinyin_url = pinyin_url;
    }

    /**
     * As the only constructor takes all six values, every instance starts with each field given,
     * though any of them may be null if the caller passes null.
     */
    public String getEg_name() {
        return eg_name;
    }

    public void setEg_name(String eg_name) {
        this.eg_name = eg_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_eg() {
        return img_eg;
    }

    public void setImg_eg(String img_eg) {
        this.img_eg = img_eg;
    }

    public String getPinyin_url() {
        return pinyin_url;
    }

    public void setPinyin_url(String pinyin_url) {
        this.pinyin_url = pinyin_url;
    }
}
