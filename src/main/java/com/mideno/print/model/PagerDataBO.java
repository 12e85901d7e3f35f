/*
 * Pairs an nd_name with an nd_value, both Strings that stay null until their setters run.
 */
package com.mideno.print.model;

public class PagerDataBO {
    String nd_value;
    String nd_name;

    public String getNd_value() {
        return nd_value;
    }

    public void setNd_value(String nd_value) {
        this.nd_value = nd_value;
    }

    public String getNd_name() {
        return nd_name;
    }

    public void setNd_name(String nd_name) {
        this.nd_name = nd_name;
    }
}
