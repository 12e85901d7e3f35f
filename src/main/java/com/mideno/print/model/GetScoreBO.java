/*
 * Holds a card's points result as Strings: card number, score, pickup address and goods list. The
 * inner Goods class describes one prize with its id, name, cover image, stock, required points,
 * creation time and detail link.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class GetScoreBO implements Serializable {
    String qrnum;//卡号,
    /**
     * Score is a String, so comparing it with a prize's normal_score needs parsing first, e.g.
     * Integer.parseInt("120") >= Integer.parseInt("100"); compared as Strings, "90" would sort
     * after "100".
     */
    String score;//积分,
    String mall_address;//商品领取地址,
    String goods_list;//商品列表

    public String getQrnum() {
        return qrnum;
    }

    public void setQrnum(String qrnum) {
        this.qrnum = qrnum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMall_address() {
        return mall_address;
    }

    public void setMall_address(String mall_address) {
        this.mall_address = mall_address;
    }

    public String getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(String goods_list) {
        this.goods_list = goods_list;
    }
    /**
     * Non-static inner class: each Goods holds a reference to an enclosing GetScoreBO and must be
     * created through one, as outer.new Goods().
     */
    public  class  Goods
    {
        String goods_uuid;//": "4863bf90",
        String name;//": "奖品名称a",
        String cover;//": "示例图片地址",
        /**
         * Stock is a String as well, so parse it before checking that it is above zero.
         */
        String stock;//": "可用库存",
        String normal_score;//": "兑换积分",
        String create_time;//": "创建时间",
        String goods_url;//": "奖品详情地址"

        public String getGoods_uuid() {
            return goods_uuid;
        }

        public void setGoods_uuid(String goods_uuid) {
            this.goods_uuid = goods_uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getNormal_score() {
            return normal_score;
        }

        public void setNormal_score(String normal_score) {
            this.normal_score = normal_score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }
    }
}
