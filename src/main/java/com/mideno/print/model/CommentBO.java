/*
 * Serializable comment bean in a two-level tree whose replies are CommentBO objects too. Flags and
 * counts are Strings like the other fields, so code compares them as text and parses numbers
 * itself.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a material group. A top comment (pid "0") carries its replies in child_comment;
 * a reply names the member it answers in reply_member_name. get_score is only set on the answer
 * to a posted comment.
 */
public class CommentBO implements Serializable {
    String id;
    /**
     * "0" marks a top comment; a reply holds its parent's id here, compared as a String.
     */
    String pid;//上级评论id
    /**
     * Identifies the author, unlike reply_member_name, which names the member being answered.
     */
    String member_id;
    String screen_name;
    String profile_image_url;
    String content;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    String create_time;
    /**
     * A text flag: "1" for 达人 and "0" otherwise, so any other value matches neither.
     */
    String is_daren;//0普通用户,1达人
    String reply_member_name;//被回复人昵称
    /**
     * Must be parsed before it is used as a number.
     */
    String get_score;//获得的象币
    /**
     * Starts empty, so a new object returns an empty list rather than null unless setChild_comment
     * is given null.
     */
    List<CommentBO> child_comment = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    public String getReply_member_name() {
        return reply_member_name;
    }

    public void setReply_member_name(String reply_member_name) {
        this.reply_member_name = reply_member_name;
    }

    public String getGet_score() {
        return get_score;
    }

    public void setGet_score(String get_score) {
        this.get_score = get_score;
    }

    public List<CommentBO> getChild_comment() {
        return child_comment;
    }

    public void setChild_comment(List<CommentBO> child_comment) {
        this.child_comment = child_comment;
    }
}
