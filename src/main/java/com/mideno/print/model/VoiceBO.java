/*
 * Wraps a single qrcode_content string behind a plain getter and setter pair.
 */
package com.mideno.print.model;

public class VoiceBO {
    String qrcode_content;

    public String getQrcode_content() {
        return qrcode_content;
    }

    public void setQrcode_content(String qrcode_content) {
        this.qrcode_content = qrcode_content;
    }
}
