/*
 * A font choice with its numeric id, display name, the addresses of its font file and preview
 * image, and a selection flag, with plain accessors.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 字体。字体文件存为 Contants.PATH_STICKER_TTF_FILE/id，预览图存为 Contants.PATH_STICKER_TTF_IMG/id。
 * 字体列表用 SPUtil.saveObject 保存（Contants.SP_LIST_TEXTTYPE）。
 */
public class Ttf implements Serializable {

    /**
     * The id is also the local file name in both folders, so two fonts with the same id would
     * share one font file and one preview image.
     */
    private int id;
    private String name;
    private String file_ttf;//字体文件地址
    private String file_img;//字体预览图地址
    /**
     * The select field is not transient, so it is serialized and saved along with the font list.
     */
    private boolean select;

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

    public String getFile_ttf() {
        return file_ttf;
    }

    public void setFile_ttf(String file_ttf) {
        this.file_ttf = file_ttf;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
