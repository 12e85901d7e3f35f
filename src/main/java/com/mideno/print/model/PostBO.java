/*
 * Holds an id, an img_url and a post_ur image address, together with three flags: post, select and
 * post_sucess.
 */
package com.mideno.print.model;

public class PostBO {

    String id;//用户id
    /**
     * The three flags are primitive booleans, so a fresh PostBO starts with post, select and
     * post_sucess all false.
     */
    boolean post;
    String img_url;//用户头像
    boolean select;
    boolean post_sucess;//是否种草成功
    /**
     * The field and its accessors are spelled post_ur, so callers must use getPost_ur and
     * setPost_ur by that exact name.
     */
    String post_ur;  //素材预览图

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isPost_sucess() {
        return post_sucess;
    }

    public void setPost_sucess(boolean post_sucess) {
        this.post_sucess = post_sucess;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPost_ur() {
        return post_ur;
    }

    public void setPost_ur(String post_ur) {
        this.post_ur = post_ur;
    }
}
