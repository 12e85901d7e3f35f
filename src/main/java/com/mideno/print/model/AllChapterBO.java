package com.mideno.print.model;

import com.mideno.print.views.subject.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry of ChapterInitBO's all_chapter: the big chapters (textbook versions) of a course. It is
 * written out with ChapterInitBO by Java serialization, so it is Serializable.
 */
public class AllChapterBO implements Serializable {
    List<Bean> big_chapter_list = new ArrayList<>();

    public List<Bean> getBig_chapter_list() {
        return big_chapter_list;
    }

    public void setBig_chapter_list(List<Bean> big_chapter_list) {
        this.big_chapter_list = big_chapter_list;
    }
}
