/*
 * Holds one English example sentence with its Chinese translation. It is Serializable, so an
 * instance can be written with Java serialization, for example as an Intent extra.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class EnglishExampleBO implements Serializable {
    String en_example;//": "\"Nimble\" means fast and light in movement.", //例句
    String ch_example;//": "\"miniature\"指身体的灵活快速", //例句翻译

    public String getCh_example() {
        return ch_example;
    }

    public void setCh_example(String ch_example) {
        this.ch_example = ch_example;
    }

    public String getEn_example() {
        return en_example;
    }

    public void setEn_example(String en_example) {
        this.en_example = en_example;
    }
}
