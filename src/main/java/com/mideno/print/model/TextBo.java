/*
 * Keeps one text print draft or record: its mode, the text, font and style choices and the layout
 * values, each with a plain getter and setter. Nothing checks ranges or links fields together;
 * walltext and page_length are stored whatever type holds. Unset ints read 0, so align_type 0
 * matches none of the three alignments and line_space 0.0f is no usable multiple.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 文本打印的草稿/打印记录。type 为页签：0 常规、1 打横幅、2 打小字、3 横向固定长度。
 * 用 SPUtil.saveObject 保存，所以要能序列化。
 */
public class TextBo implements Serializable {

    /**
     * A long so that the full millisecond count fits, since an int would overflow.
     */
    private long id;//草稿标识，取保存时的毫秒数
    private long time;//保存时间（毫秒）
    /**
     * Reads 0 when unset, which is the first tab, 常规.
     */
    private int type;
    private String text;
    private String walltext;//横幅文字
    /**
     * The font file path is kept as text and stays null until it is set.
     */
    private String typeface_url;//字体文件路径
    private int textsize;//字号
    private boolean bold;
    private boolean italic;
    private boolean underline;
    /**
     * A float multiple such as 1.5. It stays 0.0f until it is set.
     */
    private float line_space;//行距倍数
    /**
     * Kept beside line_space, and nothing here keeps the two in step.
     */
    private int line_space_position;//行距页签位置
    /**
     * Reads 0 until it is set, which lies outside 1 to 3.
     */
    private int align_type;//1 左、2 中、3 右
    private int pading_left;//左缩进（px）
    private boolean ly_vertical;//横幅是否竖排
    /**
     * Reads 0 until it is set, whatever the type.
     */
    private int page_length;//横向固定长度（px）
    /**
     * Not transient, so the edit-mode mark is saved with the draft.
     */
    private boolean select;//列表编辑时是否选中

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWalltext() {
        return walltext;
    }

    public void setWalltext(String walltext) {
        this.walltext = walltext;
    }

    public String getTypeface_url() {
        return typeface_url;
    }

    public void setTypeface_url(String typeface_url) {
        this.typeface_url = typeface_url;
    }

    public int getTextsize() {
        return textsize;
    }

    public void setTextsize(int textsize) {
        this.textsize = textsize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public float getLine_space() {
        return line_space;
    }

    public void setLine_space(float line_space) {
        this.line_space = line_space;
    }

    public int getLine_space_position() {
        return line_space_position;
    }

    public void setLine_space_position(int line_space_position) {
        this.line_space_position = line_space_position;
    }

    public int getAlign_type() {
        return align_type;
    }

    public void setAlign_type(int align_type) {
        this.align_type = align_type;
    }

    public int getPading_left() {
        return pading_left;
    }

    public void setPading_left(int pading_left) {
        this.pading_left = pading_left;
    }

    public boolean isLy_vertical() {
        return ly_vertical;
    }

    public void setLy_vertical(boolean ly_vertical) {
        this.ly_vertical = ly_vertical;
    }

    public int getPage_length() {
        return page_length;
    }

    public void setPage_length(int page_length) {
        this.page_length = page_length;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
