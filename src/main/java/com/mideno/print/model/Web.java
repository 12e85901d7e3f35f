package com.mideno.print.model;

import java.io.Serializable;

/**
 * One saved website of the web-print screen, listed under its tag (WebTag). id -1 marks the
 * add tile that the screen appends to each tag's list.
 */
public class Web implements Serializable {
    private int id;
    private String web_name;
    private String website;
    private String url_ico;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeb_name() {
        return web_name;
    }

    public void setWeb_name(String web_name) {
        this.web_name = web_name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getUrl_ico() {
        return url_ico;
    }

    public void setUrl_ico(String url_ico) {
        this.url_ico = url_ico;
    }
}
