package com.mideno.print.model;

import java.io.Serializable;

/**
 * One picture of a material group, or one entry of a collect folder (list_data). In a folder
 * entry id is the entry's id and material_id the picture's. is_collct, ids and mc_id are set by
 * the detail screen from check_is_collect_by_group; select marks the picture in edit mode.
 */
public class Material implements Serializable {
    int id;
    int material_id;
    String image_url;
    String image_url_thumb;
    String image;
    String url;//下载到本地的文件名
    boolean is_collct;
    boolean select;
    int ids;//收藏记录id
    int mc_id;//收藏夹id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(int material_id) {
        this.material_id = material_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url_thumb() {
        return image_url_thumb;
    }

    public void setImage_url_thumb(String image_url_thumb) {
        this.image_url_thumb = image_url_thumb;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean is_collct() {
        return is_collct;
    }

    public void setIs_collct(boolean is_collct) {
        this.is_collct = is_collct;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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
}
