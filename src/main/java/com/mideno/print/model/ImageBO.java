/*
 * Holds one image under three addresses, image_url, show_url and save_url, plus a select flag that
 * callers toggle through setSelect.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class ImageBO implements Serializable {
    String image_url;
    /**
     * Primitive boolean, so a new ImageBO starts unselected and the flag can never be null.
     */
    boolean select;
    String show_url;
    String save_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getSave_url() {
        return save_url;
    }

    public void setSave_url(String save_url) {
        this.save_url = save_url;
    }
}
