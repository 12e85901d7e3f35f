package com.mideno.print.model;

/**
 * One chip of the filter summary row: the filter's title and the chosen value.
 */
public class ZttjBO {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
