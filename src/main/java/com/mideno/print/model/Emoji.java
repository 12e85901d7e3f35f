package com.mideno.print.model;

/**
 * An emoji of a group (server action emoticon). url is set once its picture has been
 * downloaded to Contants.PATH_STICKER_EMOJI under its id.
 */
public class Emoji {

    private String id;
    private String image;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
