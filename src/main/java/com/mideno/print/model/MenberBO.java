/*
 * Bundles one member's MenberDetialBO record with a MaterialGroup list; info is null until set,
 * while material_list starts empty.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

//会员信息
public class MenberBO {
    MenberDetialBO info;
    List<MaterialGroup> material_list = new ArrayList<>();

    public MenberDetialBO getInfo() {
        return info;
    }

    public void setInfo(MenberDetialBO info) {
        this.info = info;
    }

    public List<MaterialGroup> getMaterial_list() {
        return material_list;
    }

    public void setMaterial_list(List<MaterialGroup> material_list) {
        this.material_list = material_list;
    }
}
