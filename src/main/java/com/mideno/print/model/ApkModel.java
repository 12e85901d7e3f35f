/*
 * Serializable record of an app package's name, icon URL and URL, plus a priority value.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.Random;

/**
 * apk数据类
 */
public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;
    public String name;
    public String iconUrl;
    public String url;
    public int priority;

    public ApkModel() {
        // Each new instance draws its priority from nextInt(100), giving a value from 0 to 99
        // inclusive, never 100.
        priority = new Random().nextInt(100);
    }
}
