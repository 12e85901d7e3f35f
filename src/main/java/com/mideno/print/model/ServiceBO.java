/*
 * Holds a single string, service_img, with a getter and setter, and it stays null until set.
 */
package com.mideno.print.model;

public class ServiceBO {
    String service_img;

    public String getService_img() {
        return service_img;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }
}
