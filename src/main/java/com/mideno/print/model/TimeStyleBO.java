/*
 * Serializable holder of two public string fields, id and name.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 打印时间
 * */
public class TimeStyleBO implements Serializable{
    public String id;
    public String name;
}
