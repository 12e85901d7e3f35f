/*
 * Holds one notification record as Strings, with no logic. is_pass is text, so a view tests it
 * with equals("1"), and any other value, null included, is treated as not passed. create_time is
 * kept as received and never parsed.
 */
package com.mideno.print.model;

//审核通知 (get_type_msg_list, type 2)
public class HdMessageBO {
    String type;//2 审核消息
    String is_pass;//1为通过，否则为不通过
    /**
     * Holds an id string, despite its name, and is passed on unchanged.
     */
    String target_url;//素材id
    String content;//html
    String create_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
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
}
