/*
 * Plain data holder for one word bank as read from the server, with every field kept as a String.
 */
package com.mideno.print.model;

/**
 * 词库
 */
public class BankBO {
    String id;
    String name;//词库名
    /**
     * This is compared as text, so a check for the new-word book must test the String "0", not the
     * number 0.
     */
    String type;//词库类型, "0" 为生词本
    String icon_id;//封面链接
    String word_count;//单词数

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }
}
