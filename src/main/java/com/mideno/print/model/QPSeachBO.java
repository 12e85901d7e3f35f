/*
 * Groups four lists of TopicData, named questionType, degree, year and is_zt, each with a getter
 * and setter. None of the lists is initialised, so each getter returns null until its setter has
 * been called, and code that iterates must check for null first.
 */
package com.mideno.print.model;

import java.util.List;

public class QPSeachBO {
    List<TopicData> questionType;
    List<TopicData> degree;
    List<TopicData> year;
    List<TopicData> is_zt;

    public List<TopicData> getQuestionType() {
        return questionType;
    }

    public void setQuestionType(List<TopicData> questionType) {
        this.questionType = questionType;
    }

    public List<TopicData> getDegree() {
        return degree;
    }

    public void setDegree(List<TopicData> degree) {
        this.degree = degree;
    }

    public List<TopicData> getYear() {
        return year;
    }

    public void setYear(List<TopicData> year) {
        this.year = year;
    }

    public List<TopicData> getIs_zt() {
        return is_zt;
    }

    public void setIs_zt(List<TopicData> is_zt) {
        this.is_zt = is_zt;
    }
}
