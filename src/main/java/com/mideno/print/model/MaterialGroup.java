/*
 * Holds one published material group as plain fields: publisher details, state flags and counts
 * kept as text, and three lists of pictures and comments. Every getter and setter passes its value
 * through unchanged, with no checks or conversion. The three lists start out empty, and their
 * getters hand back the group's own list, so adding to a returned list changes the group itself.
 * The class is Serializable, so a group can be written out as one object.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A published material group as the lists, the detail (get_material_detail) and
 * check_is_collect_by_group answer it. Counts and flags are Strings ("0"/"1"); select marks the
 * group in the edit mode of the user's own list.
 */
public class MaterialGroup implements Serializable {
    /**
     * The id is kept as text like the other ids here, so two groups must be compared with equals,
     * not ==.
     */
    String id;//素材组id
    String uuid;//分享页用的id
    String member_id;//发布人id
    String screen_name;//发布人昵称
    String profile_image_url;//发布人头像
    String is_daren;//0普通用户,1达人
    /**
     * Each flag holds "0" or "1" as text, so a test compares strings, for example
     * "1".equals(is_concern). An answer that leaves the flag out leaves it null, not "0".
     */
    String is_concern;//0未关注 1已关注
    String is_collect;//1整组已收藏
    String is_dz;//1已点赞
    String tag_name;//分类名称
    String remark;//描述
    String create_time;
    String status;//0待审核 1通过 2不通过
    /**
     * The counts are text exactly as received. Showing one is a plain set, but changing one after
     * a view or a like needs a parse to int and back to text.
     */
    String read_count_f;//浏览数
    String print_num_f;//打印数
    String collection_f;//收藏数
    String dz_f;//点赞数
    String comment_count;//评论数
    /**
     * This mc_id is a String, while Material.mc_id is an int, so copying a folder id between them
     * needs a conversion.
     */
    String mc_id;//收藏夹id
    /**
     * For example, "12,15" stands for two collected records. Splitting on "," gives one id per
     * record.
     */
    String ids;//收藏记录id，逗号分隔
    /**
     * Starts as an empty list rather than null. A setter called with null replaces it with null.
     */
    List<Material> material = new ArrayList<>();//图片
    List<CommentBO> child_comment = new ArrayList<>();//最新评论
    /**
     * Kept apart from material, so a group can carry its collected single pictures without
     * touching its full picture list.
     */
    List<Material> list_data = new ArrayList<>();//已收藏的单张图片
    /**
     * Not sent by the server and false on a new instance. It is serialized along with the other
     * fields because it is not transient.
     */
    boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(String is_daren) {
        this.is_daren = is_daren;
    }

    public String getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(String is_concern) {
        this.is_concern = is_concern;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_dz() {
        return is_dz;
    }

    public void setIs_dz(String is_dz) {
        this.is_dz = is_dz;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRead_count_f() {
        return read_count_f;
    }

    public void setRead_count_f(String read_count_f) {
        this.read_count_f = read_count_f;
    }

    public String getPrint_num_f() {
        return print_num_f;
    }

    public void setPrint_num_f(String print_num_f) {
        this.print_num_f = print_num_f;
    }

    public String getCollection_f() {
        return collection_f;
    }

    public void setCollection_f(String collection_f) {
        this.collection_f = collection_f;
    }

    public String getDz_f() {
        return dz_f;
    }

    public void setDz_f(String dz_f) {
        this.dz_f = dz_f;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getMc_id() {
        return mc_id;
    }

    public void setMc_id(String mc_id) {
        this.mc_id = mc_id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Material> getMaterial() {
        return material;
    }

    /**
     * Stores the given reference, so the caller and the group then share one list.
     */
    public void setMaterial(List<Material> material) {
        this.material = material;
    }

    public List<CommentBO> getChild_comment() {
        return child_comment;
    }

    public void setChild_comment(List<CommentBO> child_comment) {
        this.child_comment = child_comment;
    }

    public List<Material> getList_data() {
        return list_data;
    }

    public void setList_data(List<Material> list_data) {
        this.list_data = list_data;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
