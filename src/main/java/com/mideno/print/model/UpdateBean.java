package com.mideno.print.model;

import java.io.Serializable;

/**
 * Answer of getnewversion (the android entry: the newest app package) and of
 * get_new_agreement_notify (is_new 1 when the agreements changed since the user accepted them).
 */
public class UpdateBean implements Serializable {
    private Android android;
    private int is_new;

    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * The newest app package: version_name such as "2.3.1", is_force "1" when the update may not
     * be skipped, content the change notes (HTML), url the package download.
     */
    public static class Android implements Serializable {
        private String version_name;
        private String content;
        private String is_force;
        private String url;

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_force() {
            return is_force;
        }

        public void setIs_force(String is_force) {
            this.is_force = is_force;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
