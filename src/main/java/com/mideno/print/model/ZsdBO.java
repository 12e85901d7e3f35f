/*
 * Serializable pair of No and Name strings; the setters take lowercase parameter names and assign
 * the capitalized fields directly.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class ZsdBO implements Serializable {
    String No;
    String Name;

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
