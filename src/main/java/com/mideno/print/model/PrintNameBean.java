/*
 * Holds two display strings, name and nameOne, and an int img; img is a primitive that reads 0
 * until set and is never null.
 */
package com.mideno.print.model;

public class PrintNameBean {
    private String name;
    private String nameOne;
    private int img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameOne() {
        return nameOne;
    }

    public void setNameOne(String nameOne) {
        this.nameOne = nameOne;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
