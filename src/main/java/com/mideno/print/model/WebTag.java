package com.mideno.print.model;

import java.io.Serializable;
import java.util.List;

/**
 * A bookmark tag of the web-print screen with its saved websites (index answers the list).
 */
public class WebTag implements Serializable {
    int id;
    String name;//分类名称
    List<Web> web;//网站

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Web> getWeb() {
        return web;
    }

    public void setWeb(List<Web> web) {
        this.web = web;
    }
}
