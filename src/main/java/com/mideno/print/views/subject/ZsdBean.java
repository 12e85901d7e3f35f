/*
 * Serializable tree node with a string id, an int parent id, a name, a list of child nodes and a
 * check flag. The id, parent id and name fields carry the TreeNode annotations, so
 * reflection-based code can find them.
 */
package com.mideno.print.views.subject;

import java.io.Serializable;
import java.util.List;

public class ZsdBean implements Serializable {


    @TreeNodeId
    private String No;
    @TreeNodePid
    private int pId;
    @TreeNodeName
    private String Name;
    /**
     * Package-visible; it stays null until setChildren is called.
     */
    List<ZsdBean> Children;
    /**
     * Defaults to false, so a new node starts unchecked.
     */
    boolean is_check;

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<ZsdBean> getChildren() {
        return Children;
    }

    public void setChildren(List<ZsdBean> children) {
        Children = children;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
