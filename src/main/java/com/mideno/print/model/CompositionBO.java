/*
 * Holds one composition or writing-material record as plain String fields with matching getters
 * and setters and no other logic, so whatever a JSON mapper or caller sets comes back unchanged.
 * Numeric values such as the word count and print count are kept as text. A caller that sorts or
 * adds them must parse them first and handle null or non-numeric input.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 作文 / 作文素材
 */
public class CompositionBO implements Serializable {
    String id;
    String title;//标题
    String content;//正文(HTML)
    String comment;//点评
    /**
     * grade and grade_name are separate fields; setting one does not update the other.
     */
    String grade;//年级(英语作文)
    String grade_name;//年级
    /**
     * type and type_name are likewise unlinked, so both must be set to stay consistent.
     */
    String type;//素材类型
    String type_name;//题材
    String word_count;//字数
    String print_count;//打印次数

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }

    public String getPrint_count() {
        return print_count;
    }

    public void setPrint_count(String print_count) {
        this.print_count = print_count;
    }
}
