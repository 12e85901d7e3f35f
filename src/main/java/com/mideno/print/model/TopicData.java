package com.mideno.print.model;

/**
 * One filter choice of the question search (question type, degree, year, 真题): an id sent with
 * the search and a name shown on the label.
 */
public class TopicData {
    String id;
    String name;

    public TopicData() {
    }

    public TopicData(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
