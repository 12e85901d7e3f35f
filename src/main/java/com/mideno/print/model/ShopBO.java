/*
 * Holds eight string values (hc_img, hc_address, url, is_ps, show_answer, ps_num, lxz_address,
 * entry_img) plus one nested AD record reached through the adnroid_ad accessors. AD carries
 * to_url, resource_url, the_time and type, all as strings. Every field starts null, and flag-like
 * values such as is_ps and show_answer are strings, so callers compare them as text.
 */
package com.mideno.print.model;

public class ShopBO {
    String hc_img;
    String hc_address;
    String url;
    String is_ps;
    String show_answer;
    String ps_num;
    String lxz_address;

    public String getLxz_address() {
        return lxz_address;
    }

    public void setLxz_address(String lxz_address) {
        this.lxz_address = lxz_address;
    }

    public String getPs_num() {
        return ps_num;
    }

    public void setPs_num(String ps_num) {
        this.ps_num = ps_num;
    }

    /**
     * The accessor names keep the field's spelling adnroid_ad, so callers must use getAdnroid_ad
     * and setAdnroid_ad exactly as written.
     */
    public AD getAdnroid_ad() {
        return adnroid_ad;
    }

    public void setAdnroid_ad(AD adnroid_ad) {
        this.adnroid_ad = adnroid_ad;
    }

    AD adnroid_ad;

    /**
     * AD is a non-static inner class, so each instance is tied to an enclosing ShopBO and must be
     * built as shop.new AD().
     */
    public class AD {
        String to_url;

        public String getTo_url() {
            return to_url;
        }

        public void setTo_url(String to_url) {
            this.to_url = to_url;
        }

        public String getResource_url() {
            return resource_url;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }

        public String getThe_time() {
            return the_time;
        }

        public void setThe_time(String the_time) {
            this.the_time = the_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * the_time is held as a String and nothing here parses it, so its unit and format are up
         * to whoever reads it.
         */
        String resource_url;
        String the_time;
        String type;
    }

    /**
     * entry_img is declared after the nested class, and its position has no effect on how it is
     * accessed.
     */
    String entry_img;

    public String getHc_img() {
        return hc_img;
    }

    public void setHc_img(String hc_img) {
        this.hc_img = hc_img;
    }

    public String getHc_address() {
        return hc_address;
    }

    public void setHc_address(String hc_address) {
        this.hc_address = hc_address;
    }

    public String getEntry_img() {
        return entry_img;
    }

    public void setEntry_img(String entry_img) {
        this.entry_img = entry_img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_ps() {
        return is_ps;
    }

    public void setIs_ps(String is_ps) {
        this.is_ps = is_ps;
    }

    public String getShow_answer() {
        return show_answer;
    }

    public void setShow_answer(String show_answer) {
        this.show_answer = show_answer;
    }
}
