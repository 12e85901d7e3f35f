/*
 * Holds two strings, user_agreement and user_privacy, each with a getter and setter. Both start
 * null and are read and written independently.
 */
package com.mideno.print.model;

public class SetingBO {
    String user_agreement;
    String user_privacy;

    public String getUser_privacy() {
        return user_privacy;
    }

    public void setUser_privacy(String user_privacy) {
        this.user_privacy = user_privacy;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
