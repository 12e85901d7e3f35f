/*
 * Groups WordBO items under a key_name; value_data has no initial list, so getValue_data returns
 * null until set.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.List;

public class NewWordBO implements Serializable {
    String key_name;
    List<WordBO> value_data;

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public List<WordBO> getValue_data() {
        return value_data;
    }

    public void setValue_data(List<WordBO> value_data) {
        this.value_data = value_data;
    }
}
