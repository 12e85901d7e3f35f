/*
 * Pairs a formula card id with its cover image link; both are Strings with plain getters and
 * setters.
 */
package com.mideno.print.model;

/**
 * 公式卡片
 */
public class FormulateBO {
    String id;
    String cover;//公式图片链接

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
