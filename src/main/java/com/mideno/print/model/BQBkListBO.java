package com.mideno.print.model;

import java.io.Serializable;

/**
 * 标签背景/符号图片: image is the server url, path the downloaded local file, select the
 * grid's single selection. Serializable because the lists travel in fragment arguments.
 */
public class BQBkListBO implements Serializable {
    private String id;
    private String image;
    private String path;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
