/*
 * Groups two lists, banner entries and label data, into one serializable object with plain
 * accessors.
 */
package com.mideno.print.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BQMainBO implements Serializable {
    /**
     * Both lists start empty rather than null, so callers can iterate at once; a setter given null
     * replaces that empty list with null.
     */
    List<RotationChartBO> banner_list= new ArrayList<>();
    List<BqListBo>lable_data= new ArrayList<>();

    public List<RotationChartBO> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<RotationChartBO> banner_list) {
        this.banner_list = banner_list;
    }

    public List<BqListBo> getLable_data() {
        return lable_data;
    }

    public void setLable_data(List<BqListBo> lable_data) {
        this.lable_data = lable_data;
    }
}
