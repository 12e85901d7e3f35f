/*
 * Holds one member entry of a list as plain Strings with getters and setters. The follow flag and
 * all counters are text. Code must therefore compare is_concern with equals against "0" or "1",
 * never ==. It must also parse the counts before doing arithmetic, allowing for null when a field
 * is absent.
 */
package com.mideno.print.model;

/**
 * One member of the 达人秀 list (get_daren_list's daren_list). Counts are Strings.
 */
public class DrxBO {
    String member_id;//会员id
    String screen_name;//昵称
    /**
     * Holds the image address exactly as received; the setter does no checking.
     */
    String profile_image_url;//头像
    String signature;//签名
    /**
     * Changing the follow state only replaces this string; nothing keeps fans_count or
     * concern_count in step with it.
     */
    String is_concern;//0未关注 1已关注
    String fans_count;//粉丝数量
    /**
     * After parsing, counts such as "12" become 12. An empty or null value makes Integer.parseInt
     * throw, so parsing code needs a fallback.
     */
    String concern_count;//关注数量
    String be_collect_count;//被收藏次数
    String be_print_count;//被打印次数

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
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
}
