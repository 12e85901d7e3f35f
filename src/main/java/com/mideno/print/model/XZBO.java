package com.mideno.print.model;

/**
 * 一个星座 (allstar): astroid "1" (白羊) to "12" (双鱼), sent back to get_today_lucky; astroname
 * its name; date its date range, e.g. "3.21-4.19".
 */
public class XZBO {
    String astroid;
    String astroname;
    String date;

    public String getAstroid() {
        return astroid;
    }

    public void setAstroid(String astroid) {
        this.astroid = astroid;
    }

    public String getAstroname() {
        return astroname;
    }

    public void setAstroname(String astroname) {
        this.astroname = astroname;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
