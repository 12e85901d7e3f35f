package com.mideno.print.model;

/**
 * One error book (笔记本) of the member, or one of the icons a book can wear: get_topic_subject_list
 * answers the books (id, name, icon_url, icon_urls, total_count), get_subject_icon_list the icons
 * (id, icon_url, icon_urls). icon_url is the stored key sent back on create/edit, icon_urls the
 * address shown. select is only the screen's selection state.
 */
public class BookListBO {
    String id;
    String name;
    String icon_url;
    String icon_urls;
    String total_count;
    boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_urls() {
        return icon_urls;
    }

    public void setIcon_urls(String icon_urls) {
        this.icon_urls = icon_urls;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
