/*
 * Holds the signed-in member's profile as plain fields with getters and setters. Every field
 * except total_mileage is a String. The class is Serializable, so the whole profile can be passed
 * or stored as one object.
 */
package com.mideno.print.model;

import java.io.Serializable;

/** The signed-in member as the backend returns it; sessid opens the PHPSESSID session. */
public class UserBean implements Serializable {
    private String id;
    private String sessid;
    /**
     * Both the screen name and the profile image URL stay null until set, and no getter
     * substitutes a default.
     */
    private String screen_name;
    private String profile_image_url;
    /**
     * is_daren is a String, so test it with equals rather than as a boolean or with ==.
     */
    private String is_daren;
    /**
     * note_num through be_print_count are counts held as Strings, so a caller that needs a number
     * must parse them and handle null or non-numeric text itself.
     */
    private String note_num;
    private String no_read_count;
    private String score;
    private String rank_num;
    /**
     * total_mileage is the one numeric field and is 0.0 until set, so a value of 0 cannot tell an
     * unfilled record from a real zero.
     */
    private double total_mileage;
    private String material_count;
    private String fans_count;
    private String concern_count;
    private String collect_count;
    private String be_collect_count;
    private String be_print_count;
    /** "1" for a label maker, who publishes labels instead of printing them. */
    private String is_labler;
    /** 0 not set, 1 male, 2 female. */
    private String sex;
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessid() {
        // Returns the stored session id as it is, which is null until a setter has filled it.
        return sessid;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    public String getNote_num() {
        return note_num;
    }

    public void setNote_num(String note_num) {
        this.note_num = note_num;
    }

    public String getNo_read_count() {
        return no_read_count;
    }

    public void setNo_read_count(String no_read_count) {
        this.no_read_count = no_read_count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRank_num() {
        return rank_num;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public double getTotal_mileage() {
        return total_mileage;
    }

    public void setTotal_mileage(double total_mileage) {
        this.total_mileage = total_mileage;
    }

    public String getMaterial_count() {
        return material_count;
    }

    public void setMaterial_count(String material_count) {
        this.material_count = material_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getConcern_count() {
        return concern_count;
    }

    public void setConcern_count(String concern_count) {
        this.concern_count = concern_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getBe_collect_count() {
        return be_collect_count;
    }

    public void setBe_collect_count(String be_collect_count) {
        this.be_collect_count = be_collect_count;
    }

    public String getBe_print_count() {
        return be_print_count;
    }

    public void setBe_print_count(String be_print_count) {
        this.be_print_count = be_print_count;
    }

    /**
     * Returns the raw string, so compare it with "1" using equals, since null means the flag was
     * never set.
     */
    public String getIs_labler() {
        return is_labler;
    }

    public void setIs_labler(String is_labler) {
        this.is_labler = is_labler;
    }

    /**
     * Returns the code as text, and any value outside the documented ones passes through
     * unchecked.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
