/*
 * Holds one item with ID, Name and EditionName, plus Children, a list of Bean that starts empty
 * rather than null.
 */
package com.mideno.print.model;

import com.mideno.print.views.subject.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JcBO implements Serializable {
    String ID;//": "1",
    String Name;//": "五年级上册
    String EditionName;
    List<Bean> Children = new ArrayList<>();

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    /**
     * The parameter differs from the field only in case (name vs Name), so the assignment reaches
     * the field without a this. prefix.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getEditionName() {
        return EditionName;
    }

    public void setEditionName(String editionName) {
        EditionName = editionName;
    }

    public List<Bean> getChildren() {
        return Children;
    }

    public void setChildren(List<Bean> children) {
        Children = children;
    }
}
