/*
 * Holds partin_count and rank_num as strings and a list of GradeBO in grade_list, each with a
 * getter and setter.
 */
package com.mideno.print.model;

import java.util.ArrayList;
import java.util.List;

public class SubjectMain {
    String partin_count;
    String rank_num;

    public String getPartin_count() {
        return partin_count;
    }

    public void setPartin_count(String partin_count) {
        this.partin_count = partin_count;
    }

    public String getRank_num() {
        return rank_num;
    }

    public void setRank_num(String rank_num) {
        this.rank_num = rank_num;
    }

    public List<GradeBO> getGrade_list() {
        return grade_list;
    }

    public void setGrade_list(List<GradeBO> grade_list) {
        this.grade_list = grade_list;
    }

    /**
     * grade_list starts as an empty ArrayList, so getGrade_list returns an empty list rather than
     * null unless setGrade_list is given null. The setter stores the caller's list itself, not a
     * copy.
     */
    List<GradeBO> grade_list = new ArrayList<>();
}
