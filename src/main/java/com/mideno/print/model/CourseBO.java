/*
 * Holds a ranking result: the requesting user's own row plus the ranked table, where every row is
 * a myRank with mileage, device count, name, avatar, rank and badge flag.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

//排位查询
public class CourseBO {
    /**
     * Null until setMy_rank runs, and nothing here takes it from rank_list, so the user's own row
     * and any matching table row are separate objects.
     */
    myRank my_rank;
    /**
     * Starts empty rather than null, so getRank_list can be iterated without a null check unless
     * setRank_list was given null.
     */
    List<myRank> rank_list = new ArrayList<>();

    public myRank getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(myRank my_rank) {
        this.my_rank = my_rank;
    }

    public List<myRank> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<myRank> rank_list) {
        this.rank_list = rank_list;
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing CourseBO, so outside
     * code must create it as outer.new myRank().
     */
    public class myRank {
        String id;//用户id
        /**
         * Primitive double, so an unset mileage reads as 0.0 rather than null, unlike the String
         * fields beside it.
         */
        double total_mileage;//里程
        String use_device;//使用设备总数
        String profile_image_url;//用户头像
        String screen_name;//用户名称
        String rank_num;//排名
        String is_daren;
        public String getIs_daren() {
            return is_daren;
        }

        public void setIs_daren(String is_daren) {
            this.is_daren = is_daren;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getTotal_mileage() {
            return total_mileage;
        }

        public void setTotal_mileage(double total_mileage) {
            this.total_mileage = total_mileage;
        }

        public String getUse_device() {
            return use_device;
        }

        public void setUse_device(String use_device) {
            this.use_device = use_device;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public String getRank_num() {
            return rank_num;
        }

        public void setRank_num(String rank_num) {
            this.rank_num = rank_num;
        }
    }
}
