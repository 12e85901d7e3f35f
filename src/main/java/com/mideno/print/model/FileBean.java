/*
 * Tree node record: the constructor sets the id, parent id and name, which carry the TreeNodeId,
 * TreeNodePid and TreeNodeName annotations, while length and desc stay 0 and null.
 */
package com.mideno.print.model;

import com.mideno.print.views.subject.TreeNodeId;
import com.mideno.print.views.subject.TreeNodeName;
import com.mideno.print.views.subject.TreeNodePid;

public class FileBean {

    @TreeNodeId
    private int _id;

    @TreeNodePid
    private int parentId;

    @TreeNodeName
    private String name;

    private long length;
    private String desc;

    public FileBean(int _id, int parentId, String name) {
        this._id = _id;
        this.parentId = parentId;
        this.name = name;
    }


}
