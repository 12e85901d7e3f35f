package com.mideno.print.model;

import java.io.Serializable;

/**
 * One subject. The server's grade list carries it with qCourse (the course id the chapter tree is
 * asked for) and img_url; the practice screen builds its own with id and en_name. It travels in
 * intents and fragment arguments, so it is Serializable.
 */
public class SubjectBO implements Serializable {
    String id;
    String name;
    String en_name;
    String qCourse;
    String img_url;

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

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getqCourse() {
        return qCourse;
    }

    public void setqCourse(String qCourse) {
        this.qCourse = qCourse;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
