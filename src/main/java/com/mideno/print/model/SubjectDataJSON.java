package com.mideno.print.model;

/**
 * One question as the print log keeps it. A list of these goes, as JSON text ("subject_json"), with
 * a print to the preview screens, which post it to the print log; the history screen lists them
 * back as ZtListBO.
 */
public class SubjectDataJSON {
    String subject_id;
    String question_id;
    String qAnswer;
    String qAnalysis;
    String qBody;
    String qTime;
    String qPaperType_id;
    String qDiff_id;
    String qGrade_id;
    String qPaperType;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getqAnswer() {
        return qAnswer;
    }

    public void setqAnswer(String qAnswer) {
        this.qAnswer = qAnswer;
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

    public String getqTime() {
        return qTime;
    }

    public void setqTime(String qTime) {
        this.qTime = qTime;
    }

    public String getqPaperType_id() {
        return qPaperType_id;
    }

    public void setqPaperType_id(String qPaperType_id) {
        this.qPaperType_id = qPaperType_id;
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

    public String getqPaperType() {
        return qPaperType;
    }

    public void setqPaperType(String qPaperType) {
        this.qPaperType = qPaperType;
    }
}
