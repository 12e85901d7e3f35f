package com.mideno.print.model;

/**
 * A text bubble (server action text): its picture, drawn behind a text sticker. The empty
 * Bubble put first in the list stands for a plain text without bubble.
 */
public class Bubble {

    private String id;
    private String image;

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
}
