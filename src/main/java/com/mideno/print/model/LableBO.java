/*
 * Pairs a filter label id with its display name; both are Strings with plain getters and setters.
 */
package com.mideno.print.model;

/**
 * 筛选标签
 */
public class LableBO {
    String id;
    String label_name;//标签名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }
}
