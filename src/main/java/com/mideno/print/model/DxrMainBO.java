/*
 * Holds two lists for one screen: banner entries as RotationChartBO and entries of type DrxBO.
 * Neither list is initialised, so both getters return null until set.
 */
package com.mideno.print.model;

import java.util.List;

public class DxrMainBO {
    List<RotationChartBO> banner_list;
    List<DrxBO> daren_list;

    public List<DrxBO> getDaren_list() {
        return daren_list;
    }

    public void setDaren_list(List<DrxBO> daren_list) {
        this.daren_list = daren_list;
    }

    public List<RotationChartBO> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<RotationChartBO> banner_list) {
        this.banner_list = banner_list;
    }
}
