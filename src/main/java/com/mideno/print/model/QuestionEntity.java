package com.mideno.print.model;

/**
 * One question as the vertical.html template reads it (Gson turns it into
 * {"question", "hint", "answer"} for the template's {$thedata}): the question, its analysis and its
 * answer, each HTML text. Parcelable through Model, like AFTQuestionBO.
 */
public class QuestionEntity extends Model {
    String question;
    String hint;
    String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
