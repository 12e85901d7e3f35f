/*
 * Two-field bean for one category tile: a display name and an image address, both kept as Strings.
 */
package com.mideno.print.model;

/**
 * 学汉语首页的分类
 */
public class ChinaListBO {
    String name;//分类名
    String image;//图片链接

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
