package com.mideno.print.model;

/**
 * A background theme of the sticker editor (server action theme): a preview (img_url,
 * thumb_img) and the full picture an_image, downloaded under its id.
 */
public class Theme {

    private String id;
    private String img_url;
    private String thumb_img;
    private String an_image;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getAn_image() {
        return an_image;
    }

    public void setAn_image(String an_image) {
        this.an_image = an_image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
