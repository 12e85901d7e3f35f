/*
 * Gathers one label's size, paper, layout flags and element list. Both constructors stamp id and
 * time from a single System.currentTimeMillis() call, so the two are equal until a setter changes
 * one. draftStickers starts empty and takes the DraftSticker subclasses built by the editor. Every
 * field that is not transient, including the list-editing select flag, is part of what Java
 * serialization writes.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签草稿：标签尺寸、背景纸和画布上的贴纸。用 SPUtil.saveObject 保存（要能序列化），
 * 也以 JSON（fastjson）发到服务器、从模板/发现列表读回。
 */
public class LabelDraft implements Serializable {

    /**
     * Two drafts created in the same millisecond get the same id.
     */
    private long id;//草稿标识，取创建时的毫秒数
    private long time;//创建时间（毫秒），也是草稿图片文件的名字
    private int lable_width;//标签长度（mm）
    private int lable_height;//标签宽度（mm）
    private String lable_name;
    private String version;//草稿数据版本
    private String pager_type;//纸张类型，"2" 为连续纸
    private String pager_id;//背景纸 id
    private String pager_back;//背景纸图片地址
    private String shop_url;//购买链接
    /**
     * Gives millimetres per pixel. At 0.1, a 40 mm label spans 40 / 0.1 = 400 pixels. The default
     * 0 gives no usable ratio until it is set.
     */
    private double scale;//每像素对应的毫米数
    private boolean location_ver;//画布是否纵向
    private boolean lock_width;//连续纸是否锁定长度
    /**
     * Not transient, so a draft saved while selected keeps select true when it is read back.
     */
    private boolean select;//列表编辑时是否选中
    /**
     * setDraftStickers stores the given list itself, so later changes to that list show up in the
     * draft.
     */
    private List<DraftSticker> draftStickers = new ArrayList<>();

    public LabelDraft() {
        // Reading the clock once and copying the value keeps id and time identical.
        id = System.currentTimeMillis();
        time = id;
    }

    public LabelDraft(int lable_width, int lable_height, String lable_name, String version) {
        // The call to this() comes first, so the timestamps are set before the size, name and
        // version.
        this();
        this.lable_width = lable_width;
        this.lable_height = lable_height;
        this.lable_name = lable_name;
        this.version = version;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getLable_width() {
        return lable_width;
    }

    public void setLable_width(int lable_width) {
        this.lable_width = lable_width;
    }

    public int getLable_height() {
        return lable_height;
    }

    public void setLable_height(int lable_height) {
        this.lable_height = lable_height;
    }

    public String getLable_name() {
        return lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPager_type() {
        return pager_type;
    }

    public void setPager_type(String pager_type) {
        this.pager_type = pager_type;
    }

    public String getPager_id() {
        return pager_id;
    }

    public void setPager_id(String pager_id) {
        this.pager_id = pager_id;
    }

    public String getPager_back() {
        return pager_back;
    }

    public void setPager_back(String pager_back) {
        this.pager_back = pager_back;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public boolean isLocation_ver() {
        return location_ver;
    }

    public void setLocation_ver(boolean location_ver) {
        this.location_ver = location_ver;
    }

    public boolean isLock_width() {
        return lock_width;
    }

    public void setLock_width(boolean lock_width) {
        this.lock_width = lock_width;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<DraftSticker> getDraftStickers() {
        return draftStickers;
    }

    public void setDraftStickers(List<DraftSticker> draftStickers) {
        this.draftStickers = draftStickers;
    }
}
