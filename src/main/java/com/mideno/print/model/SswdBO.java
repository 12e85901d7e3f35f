/*
 * Holds a single name string with a getter and setter, and it stays null until set.
 */
package com.mideno.print.model;

public class SswdBO {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
