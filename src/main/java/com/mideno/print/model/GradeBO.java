/*
 * Pairs a stage name with its subject list. childs starts as an empty ArrayList, so iterating it
 * is safe until setChilds replaces it, possibly with null.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One school stage (小学, 初中, 高中) and its subjects.
 */
public class GradeBO {
    String name;
    List<SubjectBO> childs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubjectBO> getChilds() {
        return childs;
    }

    public void setChilds(List<SubjectBO> childs) {
        this.childs = childs;
    }
}
