/*
 * Holds one study plan over a word list, with every value as a String. Progress has to be computed
 * by parsing two fields. For example, studyed_count "30" and word_count "120" give 30 / 120 = 25
 * %. A word_count of "0" must be guarded against before dividing.
 */
package com.mideno.print.model;

/**
 * 用户学过的词库, status "1" 为正在学的
 */
public class EnglishMainBO {
    String id;//学习计划id
    String ws_id;//词库id
    String study_name;//词库名
    /**
     * Compare type with equals("0"), not ==, because it is a String; a null type never equals "0".
     */
    String type;//词库类型, "0" 为生词本
    String icon_id;//封面链接
    String word_count;//单词总数
    String studyed_count;//已学单词数
    /**
     * day_count is text as well and needs parsing before use as a daily amount.
     */
    String day_count;//每日单词量
    /**
     * Test status with equals("1"); any other value, including null, means the plan is not the
     * current one.
     */
    String status;//1 正在学习

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWs_id() {
        return ws_id;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public String getStudy_name() {
        return study_name;
    }

    public void setStudy_name(String study_name) {
        this.study_name = study_name;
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

    public String getStudyed_count() {
        return studyed_count;
    }

    public void setStudyed_count(String studyed_count) {
        this.studyed_count = studyed_count;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
