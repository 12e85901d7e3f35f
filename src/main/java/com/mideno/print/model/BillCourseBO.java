/*
 * Serializable draft of a timetable: its cells in content, the grid size in line_num and list_num,
 * and the template or theme it was built from.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//课程表草稿
public class BillCourseBO implements Serializable {
    int id;//模板：0 自定义，1-4 固定课程表
    /**
     * Doubles as the preview file's name, so two drafts with equal time would share one preview.
     */
    long time;//保存时间，也是预览图文件名
    /**
     * Starts empty, so a new draft returns an empty list rather than null unless setContent is
     * given null.
     */
    List<StickerTableBO> content = new ArrayList<>();
    /**
     * Selection state of a row, serialized with the draft like the other fields.
     */
    boolean select;
    int line_num;//行数（含表头）
    int list_num;//列数（含表头）
    /**
     * Only used by a custom timetable, which has id 0.
     */
    String themes_id;//自定义课程表主题

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<StickerTableBO> getContent() {
        return content;
    }

    public void setContent(List<StickerTableBO> content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getLine_num() {
        return line_num;
    }

    public void setLine_num(int line_num) {
        this.line_num = line_num;
    }

    public int getList_num() {
        return list_num;
    }

    public void setList_num(int list_num) {
        this.list_num = list_num;
    }

    public String getThemes_id() {
        return themes_id;
    }

    public void setThemes_id(String themes_id) {
        this.themes_id = themes_id;
    }
}
