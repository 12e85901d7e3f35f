/*
 * Holds one record as mostly string fields plus a select flag, as a serializable bean in which
 * every field has a getter and setter. Nothing is validated or derived: each getter returns the
 * stored value, null until set. Flags such as is_search and is_black are strings, so callers
 * compare text rather than booleans.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it and stops older serialized copies from being read back.
 */
public class BookDetailBO implements Serializable {
   String sourse_name;
    String subject_id;
    String member_id;
    String id;
    /**
     * select is a primitive that defaults to false, so unlike every String field here it is never
     * null; it is the only boolean in the class.
     */
    boolean select;
    String print_name;
    String file;



    /**
     * answer_list and wrong_images are single Strings despite their plural names; any list format
     * inside them is not parsed or checked here.
     */
    String answer_list;
    String wrong_images;

    String title;
    String subject_name;

    String topic_type;
    String topic_level;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getqCourse() {
        return qCourse;
    }

    public void setqCourse(String qCourse) {
        this.qCourse = qCourse;
    }

    /**
     * question_id and qCourse are declared below the accessors that use them, which Java allows
     * because fields are visible throughout the class body.
     */
    String question_id;
    String qCourse;
    String mastery_level;

    String type;





    /**
     * create_time is stored as plain text in whatever format the setter receives; no date parsing
     * or ordering happens here.
     */
    String create_time;

    /**
     * wrong_image is a separate field from wrong_images, each with its own accessor pair, so
     * setting one leaves the other unchanged.
     */
    String wrong_image;
    String remark;

    String content;


    String like_degree;

    /**
     * is_search and is_black hold flag values as Strings, so a check must compare the text, and a
     * null value is neither true nor false.
     */
    String is_search;

    String more_tag;


    String analysis;

    String wrong_reason;
    /**
     * decode_json keeps raw text only; any JSON parsing is left to whoever reads it, and malformed
     * content is stored without error.
     */
    String decode_json;
    String is_black;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_search() {
        return is_search;
    }

    public void setIs_search(String is_search) {
        this.is_search = is_search;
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

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getLike_degree() {
        return like_degree;
    }

    public void setLike_degree(String like_degree) {
        this.like_degree = like_degree;
    }

    public String getPrint_name() {
        return print_name;
    }

    public void setPrint_name(String print_name) {
        this.print_name = print_name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAnswer_list() {
        return answer_list;
    }

    public void setAnswer_list(String answer_list) {
        this.answer_list = answer_list;
    }

    public String getWrong_images() {
        return wrong_images;
    }

    public void setWrong_images(String wrong_images) {
        this.wrong_images = wrong_images;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDecode_json() {
        return decode_json;
    }

    public void setDecode_json(String decode_json) {
        this.decode_json = decode_json;
    }

    public String getWrong_image() {
        return wrong_image;
    }

    public void setWrong_image(String wrong_image) {
        this.wrong_image = wrong_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMore_tag() {
        return more_tag;
    }

    public void setMore_tag(String more_tag) {
        this.more_tag = more_tag;
    }

    public String getWrong_reason() {
        return wrong_reason;
    }

    public void setWrong_reason(String wrong_reason) {
        this.wrong_reason = wrong_reason;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public String getTopic_level() {
        return topic_level;
    }

    public void setTopic_level(String topic_level) {
        this.topic_level = topic_level;
    }

    public String getMastery_level() {
        return mastery_level;
    }

    public void setMastery_level(String mastery_level) {
        this.mastery_level = mastery_level;
    }

    public String getSourse_name() {
        return sourse_name;
    }

    public void setSourse_name(String sourse_name) {
        this.sourse_name = sourse_name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The boolean getter uses the is prefix while the String flags use get, which matters to any
     * code that finds properties by accessor name.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }
}
