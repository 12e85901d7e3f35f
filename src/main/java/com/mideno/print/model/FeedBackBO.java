/*
 * Holds one feedback record with its text, device details and attached images. Because it is
 * Serializable, writing it also serializes each ImageBO in images. That fails with
 * NotSerializableException if an element's class is not serializable.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//意见反馈记录 (get_feedback_list)，作为 "info" 传给反馈详情
public class FeedBackBO implements Serializable {
    String type_name;//问题反馈 / 优化建议
    String content;
    /**
     * Kept as the received text and never parsed here; ordering records by it compares strings,
     * not times.
     */
    String create_time;
    /**
     * The device-model, phone and system-version fields are plain strings with no link between
     * them.
     */
    String model_name;//机器型号
    String machine;//手机型号
    String sys_version;//手机系统版本
    /**
     * Starts as an empty ArrayList, so a record without pictures loops zero times. setImages
     * stores the list it is given, which may be null.
     */
    List<ImageBO> images = new ArrayList<>();

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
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

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getSys_version() {
        return sys_version;
    }

    public void setSys_version(String sys_version) {
        this.sys_version = sys_version;
    }

    public List<ImageBO> getImages() {
        return images;
    }

    public void setImages(List<ImageBO> images) {
        this.images = images;
    }
}
