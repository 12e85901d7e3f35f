/*
 * Stores the flat state of one element, with getters and setters and no behaviour of its own.
 * DrawableDraftSticker fills it from a live sticker in its constructor. Nothing here validates or
 * links the fields. A sticker type that does not use a field leaves it at the Java default: false,
 * 0 or null.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * One element of a saved label (LabelDraft): where it sits (the sticker's matrix values), what it
 * is (Sticker.ELE_* type) and what rebuilds it: a picture path, a shape (fill, paint width,
 * radius), or a text with its style. Saved with the draft list and sent to the server as JSON.
 */
public class DraftSticker implements Serializable {

    private String path;
    /**
     * Holds the nine values of an android.graphics.Matrix, as read by getValues in the
     * DrawableDraftSticker constructor. The setter stores the array itself and the getter returns
     * it without copying, so any later write to that array changes the saved element.
     */
    private float[] martixValues;
    /**
     * DrawableDraftSticker copies this from the sticker's type field.
     */
    private int type;
    /**
     * Together with painWidth and radius, this is copied only from a DrawableSticker; other
     * sticker types leave false, 0 and 0.
     */
    private boolean is_fill;
    private int painWidth;
    private int radius;
    /**
     * DrawableDraftSticker sets this to a random UUID string. When the sticker has no path, the
     * PNG file it saves is named after this id plus ".png".
     */
    private String sticker_id;
    /**
     * Width and height come from Sticker.getWidth and getHeight for every sticker. The original
     * sizes below are filled only when the sticker is a DrawableSticker, and stay 0 otherwise.
     */
    private int width;
    private int height;
    private int originalWidth;
    private int originalHeight;
    /**
     * The text fields from here down are not set by DrawableDraftSticker, so a picture element
     * keeps null and 0 in them.
     */
    private String editContent;
    private float textSize;
    private boolean textBold;
    private int textGravity;
    private float textItalic;
    private float letter_spacing;
    private float line_spacing;
    /**
     * The path, id and url of the typeface are three independent strings; no method derives one
     * from another.
     */
    private String textTypefacePath;
    private String textTypefaceId;
    private String textTypefaceUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float[] getMartixValues() {
        return martixValues;
    }

    /**
     * Stores the caller's array as given: passing null leaves no matrix to restore, and a length
     * other than nine is not checked.
     */
    public void setMartixValues(float[] martixValues) {
        this.martixValues = martixValues;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean is_fill() {
        return is_fill;
    }

    public void setIs_fill(boolean is_fill) {
        this.is_fill = is_fill;
    }

    public int getPainWidth() {
        return painWidth;
    }

    public void setPainWidth(int painWidth) {
        this.painWidth = painWidth;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getSticker_id() {
        return sticker_id;
    }

    public void setSticker_id(String sticker_id) {
        this.sticker_id = sticker_id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public float getTextItalic() {
        return textItalic;
    }

    public void setTextItalic(float textItalic) {
        this.textItalic = textItalic;
    }

    public float getLetter_spacing() {
        return letter_spacing;
    }

    public void setLetter_spacing(float letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public float getLine_spacing() {
        return line_spacing;
    }

    public void setLine_spacing(float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public String getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }
}
