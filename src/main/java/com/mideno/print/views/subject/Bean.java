package com.mideno.print.views.subject;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter or knowledge point. The chapter tree (choose_chapter_init, choose_chapter) sends id,
 * pid, name and the sub-chapters as categories; the textbook list (getJc) sends ID, Name and
 * Children. The annotations tell TreeListViewAdapter which fields link the flattened rows into a
 * tree. It is written out by Java serialization with ChapterInitBO and JcBO, so it is
 * Serializable.
 */
public class Bean implements Serializable {
    @TreeNodeId
    private String id;
    @TreeNodePid
    private String pid;
    @TreeNodeName
    private String name;
    private List<Bean> categories;
    private List<Bean> Children;
    private boolean is_check;

    public String getId() {
        return id;
    }

    /**
     * The textbook list's name for the same id.
     */
    public String getID() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Bean> getCategories() {
        return categories;
    }

    public void setCategories(List<Bean> categories) {
        this.categories = categories;
    }

    public List<Bean> getChildren() {
        return Children;
    }

    public void setChildren(List<Bean> children) {
        Children = children;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
