/*
 * One line of the points log as three text fields. score keeps its sign inside the text, so "+5"
 * and "-100" need parsing before they can be summed.
 */
package com.mideno.print.model;

//积分明细 (get_member_score_list)
public class ScoreLogBO {
    String title;//来源，如每日签到
    String score;//变动，如 +5、-100
    String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
