/*
 * Holds the four text parts of one share with plain getters and setters and no checks. Each part
 * stays null until it is set.
 */
package com.mideno.print.model;

/** What a share sends: a link card (url, title, text) with its picture. */
public class ShareBean {
    private String share_url;
    private String share_title;
    private String share_content;
    /**
     * The picture is kept as text, not as a loaded image.
     */
    private String share_img;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
}
