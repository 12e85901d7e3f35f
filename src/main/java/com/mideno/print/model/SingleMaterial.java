/*
 * Holds two int ids, ids and mc_id, and an is_collect string, each with a getter and setter, and
 * implements Serializable.
 */
package com.mideno.print.model;

import java.io.Serializable;

/**
 * 单个周边资料模型
 *
 */
public class SingleMaterial  implements Serializable {
    private int ids;//当前下载资料的id
    /**
     * mc_id, like ids, defaults to 0 when never set, so 0 cannot be told apart from an unset
     * value. is_collect defaults to null.
     */
    private int mc_id;

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public int getMc_id() {
        return mc_id;
    }

    public void setMc_id(int mc_id) {
        this.mc_id = mc_id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    private String is_collect;
}
