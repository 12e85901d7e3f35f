package com.mideno.print.model;

/**
 * 发布标签的类型: keys is the id sent back as the_type, values the name shown in the spinner.
 */
public class BQPushTypeBO {
    private String keys;
    private String values;

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }
}
