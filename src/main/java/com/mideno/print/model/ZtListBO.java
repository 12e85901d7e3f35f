/*
 * Carries one topic question record for listing and printing. Subject, grade, difficulty, paper
 * type and question type are each held as a display string plus a separate id string, alongside
 * the qBody, qAnswer and qAnalysis text, their s-suffixed counterparts, a download address, a file
 * string and the collect, select and image-saving flags. Every field is package-private and
 * reached through an unchecked getter and setter, so values, null included, pass through unchanged
 * and nothing keeps a name consistent with its id.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 专题列表
 */
public class ZtListBO implements Serializable {
    String create_date;//时间
    /**
     * subject_id and tag are set on their own; changing one never updates the other, so callers
     * keep them in step.
     */
    String subject_id;//科目id
    String tag;//科目名称
    String id;
    /**
     * Each of qAnalysis, qBody and qAnswer has an independent field with an extra s; setting one
     * leaves the other untouched.
     */
    String qAnalysis;
    String qBody;
    String qAnswer;
    String qCat;
    String qDiff_id;
    String qGrade_id;
    String qPaperType_id;
    String qPaperType;
    String quesType_id;
    String qAnalysiss;
    String qBodys;
    String qAnswers;
    /**
     * Display strings for time, difficulty and grade; difficulty and grade also have their own _id
     * fields, written separately.
     */
    String qTime;   //考试时间
    String qDiff;   //难度
    String qGrade;  //年级
    /**
     * zt_html and file are two distinct strings; nothing here derives one from the other.
     */
    String zt_html; //下载地址
    /**
     * Stored as a string, so a missing value is null rather than 0 and checks compare against the
     * strings 0 and 1.
     */
    String is_collect; //0 未收藏 1 已收藏
    String quesType; //题型
    /**
     * Both booleans default to false, so a new record is neither selected nor marked for image
     * saving until a setter changes them.
     */
    boolean select; //是否选中
    boolean is_save_img; //是否保存打印图片
    String file;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * This getter carries the field's own name rather than an isIs prefix, while its setter is
     * setIs_save_img.
     */
    public boolean is_save_img() {
        return is_save_img;
    }

    public void setIs_save_img(boolean is_save_img) {
        this.is_save_img = is_save_img;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * These accessors keep the lowercase q right after get or set, mirroring the field names, so
     * getqTime pairs with setqTime.
     */
    public String getqTime() {
        return qTime;
    }

    public void setqTime(String qTime) {
        this.qTime = qTime;
    }

    public String getqDiff() {
        return qDiff;
    }

    public void setqDiff(String qDiff) {
        this.qDiff = qDiff;
    }

    public String getqGrade() {
        return qGrade;
    }

    public void setqGrade(String qGrade) {
        this.qGrade = qGrade;
    }

    public String getqAnalysis() {
        return qAnalysis;
    }

    public void setqAnalysis(String qAnalysis) {
        this.qAnalysis = qAnalysis;
    }

    public String getqBody() {
        return qBody;
    }

    public void setqBody(String qBody) {
        this.qBody = qBody;
    }

    public String getqAnswer() {
        return qAnswer;
    }

    public void setqAnswer(String qAnswer) {
        this.qAnswer = qAnswer;
    }

    public String getqCat() {
        return qCat;
    }

    public void setqCat(String qCat) {
        this.qCat = qCat;
    }

    public String getqDiff_id() {
        return qDiff_id;
    }

    public void setqDiff_id(String qDiff_id) {
        this.qDiff_id = qDiff_id;
    }

    public String getqGrade_id() {
        return qGrade_id;
    }

    public void setqGrade_id(String qGrade_id) {
        this.qGrade_id = qGrade_id;
    }

    public String getqPaperType_id() {
        return qPaperType_id;
    }

    public void setqPaperType_id(String qPaperType_id) {
        this.qPaperType_id = qPaperType_id;
    }

    public String getqPaperType() {
        return qPaperType;
    }

    public void setqPaperType(String qPaperType) {
        this.qPaperType = qPaperType;
    }

    public String getQuesType_id() {
        return quesType_id;
    }

    public void setQuesType_id(String quesType_id) {
        this.quesType_id = quesType_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getqAnalysiss() {
        return qAnalysiss;
    }

    public void setqAnalysiss(String qAnalysiss) {
        this.qAnalysiss = qAnalysiss;
    }

    public String getqBodys() {
        return qBodys;
    }

    public void setqBodys(String qBodys) {
        this.qBodys = qBodys;
    }

    public String getqAnswers() {
        return qAnswers;
    }

    public void setqAnswers(String qAnswers) {
        this.qAnswers = qAnswers;
    }

    public String getZt_html() {
        return zt_html;
    }

    public void setZt_html(String zt_html) {
        this.zt_html = zt_html;
    }
}
