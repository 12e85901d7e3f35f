/*
 * Wraps a single image_url string, which stays null until setImage_url is called.
 */
package com.mideno.print.model;

public class ImageUrl {
    String  image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
