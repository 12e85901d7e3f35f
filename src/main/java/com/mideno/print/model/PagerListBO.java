/*
 * Describes one label paper: its size, its two pictures, its shop link and the print paper type it
 * needs, with plain getters and setters.
 */
package com.mideno.print.model;

/**
 * 标签纸: size in mm as text (width, heigh), image shown in the list, use_image the
 * background laid under the canvas, url the shop page, paper_type the print paper type.
 */
public class PagerListBO {
    private String id;
    private String name;
    /**
     * Millimetres as text, for example "40", which must be parsed to 40 before any arithmetic.
     * heigh works the same way.
     */
    private String width;
    private String heigh;
    private String image;
    private String use_image;
    private String url;
    /**
     * The only int among these fields, so matching it against PagerBO's type, which is text, needs
     * a conversion. It reads 0 when unset.
     */
    private int paper_type;
    /**
     * Marks whether this paper is the chosen one, and is false on a new instance.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeigh() {
        return heigh;
    }

    public void setHeigh(String heigh) {
        this.heigh = heigh;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUse_image() {
        return use_image;
    }

    public void setUse_image(String use_image) {
        this.use_image = use_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
