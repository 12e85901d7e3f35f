/*
 * Carries template data (id, name, img) and draft data (time, title, content) in one Serializable
 * object, so Java serialization writes the whole thing at once.
 */
package com.mideno.print.model;

import java.io.Serializable;

//清单模板（服务器 sticky 列表），编辑后作为草稿保存
public class Bill implements Serializable {
    int id;//模板id
    String name;//模板名称
    String img;//模板图片
    boolean defind;//自定义模板
    /**
     * The same value is both the save time and the preview's file name, so two drafts with equal
     * time would share one preview file.
     */
    long time;//保存时间，也是预览图文件名
    String title;//清单标题
    String content;//清单内容，每行一项
    /**
     * Selection state of a row; being an ordinary field, it is serialized along with the draft.
     */
    boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isDefind() {
        return defind;
    }

    public void setDefind(boolean defind) {
        this.defind = defind;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
