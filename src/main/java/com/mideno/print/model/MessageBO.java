/*
 * Carries one official message as five text fields with plain getters and setters, each left null
 * until it is set.
 */
package com.mideno.print.model;

//官方消息 (get_type_msg_list, type 1)
public class MessageBO {
    String title;
    String content;
    String cover;//封面图
    /**
     * Kept as the text received and never parsed into a date here, so its format is whatever the
     * server sends.
     */
    String create_time;
    String target_url;//点击打开的网页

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
