/*
 * One timetable cell: its text, two flags and its size. It is Serializable, so the grid can be
 * saved together with its draft.
 */
package com.mideno.print.model;

import java.io.Serializable;

//课程表单元格，随草稿一起保存
public class StickerTableBO implements Serializable {
    String text;
    /**
     * Set apart from select, and nothing here links the two flags.
     */
    boolean lock;//表头格子，不可点击
    boolean select;//已填入内容
    /**
     * Both sizes are ints in pixels and read 0 until they are set.
     */
    int line_px;//格子高度
    int list_px;//格子宽度

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getLine_px() {
        return line_px;
    }

    public void setLine_px(int line_px) {
        this.line_px = line_px;
    }

    public int getList_px() {
        return list_px;
    }

    public void setList_px(int list_px) {
        this.list_px = list_px;
    }
}
