package com.mideno.print.model;

/**
 * 一篇进阶玩法 (get_article_list): title, brief and cover in the list; detail is the HTML text that
 * RuleActivity shows.
 */
public class ExplainListBO {
    String title;
    String brief;
    String cover;
    String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
