package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表顶部的一组筛选项: name 为组名(如 "标签" "作者" "年级"), list 为该组的标签
 */
public class PoetyTypeBO {
    String name;//组名
    List<LableBO> list = new ArrayList<>();//组内标签

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LableBO> getList() {
        return list;
    }

    public void setList(List<LableBO> list) {
        this.list = list;
    }
}
