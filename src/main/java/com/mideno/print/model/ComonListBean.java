/*
 * Holds a title and an HTML content string with plain getters and setters; being Serializable, the
 * whole object can be written or passed with both strings.
 */
package com.mideno.print.model;

import java.io.Serializable;

//常见问题 (common_pro)，作为 "info" 传给问题详情
public class ComonListBean implements Serializable {
    String title;
    String content;//html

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
