/*
 * Holds one question record as plain string fields, each with a getter and setter that store and
 * return the value unchecked, so unset fields stay null.
 */
package com.mideno.print.model;

public class AFTQuestionBO extends Model {
    /**
     * Fields are package-private, so other classes in com.mideno.print.model can read them
     * directly without the getters.
     */
    String sid;
    /**
     * answer_html_content_hengban and answer_html_content are separate fields, and setting one
     * never changes the other.
     */
    String answer_html_content_hengban;
    String recognized_tag;

    /**
     * cost_time is held as a String, so any numeric use needs the caller to parse it, and a
     * non-numeric value is stored without complaint.
     */
    String cost_time;

    String subject;

    String knowledge_point;

    String answer_html_content;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAnswer_html_content_hengban() {
        return answer_html_content_hengban;
    }

    public void setAnswer_html_content_hengban(String answer_html_content_hengban) {
        this.answer_html_content_hengban = answer_html_content_hengban;
    }

    public String getRecognized_tag() {
        return recognized_tag;
    }

    public void setRecognized_tag(String recognized_tag) {
        this.recognized_tag = recognized_tag;
    }

    public String getCost_time ()
    {
        return cost_time;
    }

    public void setCost_time (String cost_time)
    {
        this.cost_time = cost_time;
    }

    public String getSubject ()
    {
        return subject;
    }

    public void setSubject (String subject)
    {
        this.subject = subject;
    }

    public String getKnowledge_point ()
    {
        return knowledge_point;
    }

    public void setKnowledge_point (String knowledge_point)
    {
        this.knowledge_point = knowledge_point;
    }

    public String getAnswer_html_content ()
    {
        return answer_html_content;
    }

    public void setAnswer_html_content (String answer_html_content)
    {
        this.answer_html_content = answer_html_content;
    }

}
