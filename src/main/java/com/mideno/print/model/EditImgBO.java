/*
 * Keeps one picture's three adjustment values, with getters and setters that do no clamping, so
 * callers must keep values inside their ranges.
 */
package com.mideno.print.model;

/**
 * The edits of a picture sticker: brightness -1..1, saturation 0..2 and the filter
 * (PicFilterBean id, 0 = none).
 */
public class EditImgBO {

    private double brightness;
    private double saturation;
    private int filter_type;

    public EditImgBO() {
        // Saturation starts at 1.0, while brightness and filter_type start at 0. This puts each
        // value at its neutral point with no filter.
        saturation = 1.0;
    }

    public double getBrightness() {
        return brightness;
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }

    public double getSaturation() {
        return saturation;
    }

    public void setSaturation(double saturation) {
        this.saturation = saturation;
    }

    public int getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }
}
