/*
 * Describes a new-word book, or one of its selectable icons, with Strings and a select flag. The
 * three icon fields are kept apart and none is derived from another. Code that submits or shows an
 * icon must therefore read the right field itself.
 */
package com.mideno.print.model;

/**
 * 生词本 / 生词本图标
 */
public class EnglishNewWordBO {
    String id;
    String name;//生词本名称
    String icon_id;//生词本封面链接
    String icon_url;//图标(提交时作为 icon_id)
    String icon_urls;//图标的完整链接
    /**
     * The count is text and has to be parsed before any arithmetic.
     */
    String word_count;//单词数
    /**
     * Starts false; only setSelect or a mapper that calls it changes the flag.
     */
    boolean select;//是否选中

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

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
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

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
