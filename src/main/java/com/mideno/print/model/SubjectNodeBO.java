package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the chapter tree that TreeListViewAdapter builds from the fields marked @TreeNodeId,
 * @TreeNodePid and @TreeNodeName. Ids are kept as text, so numeric and text ids link alike. A leaf
 * has an empty (never null) child list.
 */
public class SubjectNodeBO {
    private String id;
    private String pId;
    private String name;
    private boolean isExpand;
    private SubjectNodeBO parent;
    private List<SubjectNodeBO> children = new ArrayList<>();

    public SubjectNodeBO(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public SubjectNodeBO getParent() {
        return parent;
    }

    public void setParent(SubjectNodeBO parent) {
        this.parent = parent;
    }

    public List<SubjectNodeBO> getChildren() {
        return children;
    }

    /**
     * 0 for a root, one more for each parent above.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
