/*
 * Holds one classical text as five plain text fields with getters and setters. It is Serializable,
 * so a whole entry can be written out as one object.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 古诗文
 */
public class PoetyBO implements Serializable {
    String title;//标题
    String auth;//作者
    /**
     * Null until set, like every other field here, since none has a default.
     */
    String content;//正文
    String translation;//译文/赏析
    String label;//标签, 如 "文言文"

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
