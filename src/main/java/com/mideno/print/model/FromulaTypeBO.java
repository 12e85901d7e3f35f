/*
 * Pairs a formula category id with its display name; both are Strings with plain getters and
 * setters.
 */
package com.mideno.print.model;

/**
 * 公式的科目 / 类型
 */
public class FromulaTypeBO {
    String id;
    String name;//名称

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
