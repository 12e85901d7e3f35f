/*
 * Holds one idiom record as twelve String fields, from id, title and pinyin through resemble and
 * antonymy to example and create_time, each null until its setter runs.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM computes one from the class shape;
 * adding or removing a field changes it and stops older serialized objects from being read.
 */
public class IdiomBO implements Serializable {
    String id;
    String title;
    String pinyin;
    String explain;
    /**
     * The field and its accessors are spelled sourse, so callers must use getSourse and setSourse
     * by that exact name.
     */
    String sourse;
    /**
     * Held as a String: parse it before comparing counts, e.g. Integer.parseInt("4") gives 4, and
     * expect a NumberFormatException for null or non-digit text.
     */
    String word_count;
    String level;
    String feeling;
    String resemble;
    String antonymy;
    String example;
    String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSourse() {
        return sourse;
    }

    public void setSourse(String sourse) {
        this.sourse = sourse;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public String getResemble() {
        return resemble;
    }

    public void setResemble(String resemble) {
        this.resemble = resemble;
    }

    public String getAntonymy() {
        return antonymy;
    }

    public void setAntonymy(String antonymy) {
        this.antonymy = antonymy;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
