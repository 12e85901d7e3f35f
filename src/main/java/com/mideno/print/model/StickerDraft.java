/*
 * Holds a single long with a plain getter and setter. The draft has no other field, so this time
 * is its only key.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 贴纸打印记录。time 为保存时间（毫秒），也是草稿图片文件的名字（FileUtil.getStickerDraftFile）。
 * 用 SPUtil.saveObject 保存，所以要能序列化。
 */
public class StickerDraft implements Serializable {

    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
