package com.mideno.print.model;

import java.io.Serializable;

/**
 * 本地文档（doc、docx、pdf、txt）：标题和文件路径。
 * Passed to the detail screens as the "info" extra, so it is Serializable.
 */
public class FileDetail implements Serializable {

    private String title;
    private String path;
    private String type;

    public FileDetail(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
