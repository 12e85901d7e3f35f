/*
 * Describes one user in a follower list: id, display name, avatar, follow state, badge flag and
 * four counts. Every value, counts included, is a String, so callers must parse the counts before
 * any arithmetic and handle null for any field never set.
 */
package com.mideno.print.model;

//粉丝信息
public class FansBO {
    String id;//关注用户id
    /**
     * Compare with "1".equals(is_concern) rather than ==, which tests String identity; calling
     * equals on the literal also gives false for a null field instead of throwing.
     */
    String is_concern;//0未关注 1已关注
    String screen_name;
    String profile_image_url;//头像
    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    String is_daren; //"是否是达人，0普通用户,1达人"
    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getConcern_count() {
        return concern_count;
    }

    public void setConcern_count(String concern_count) {
        this.concern_count = concern_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getBe_print_count() {
        return be_print_count;
    }

    public void setBe_print_count(String be_print_count) {
        this.be_print_count = be_print_count;
    }

    public String getBe_collect_count() {
        return be_collect_count;
    }

    public void setBe_collect_count(String be_collect_count) {
        this.be_collect_count = be_collect_count;
    }

    /**
     * These four counts are declared after the accessors that use them; declaration order has no
     * effect here, and they are ordinary instance fields.
     */
    String concern_count;//关注数量
    String fans_count;//粉丝数量
    String be_print_count; //"用户被打印次数",
    String be_collect_count; //"用户被收藏次数",
}
