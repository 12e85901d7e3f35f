/*
 * Holds three chapter lists: all_chapter of AllChapterBO entries, and two lists of Bean named
 * chapter_list and chapter_list_zsd.
 */
package com.mideno.print.model;

import com.mideno.print.views.subject.Bean;

import java.io.Serializable;
import java.util.List;

public class ChapterInitBO implements Serializable{
    public List<AllChapterBO> getAll_chapter() {
        return all_chapter;
    }

    public void setAll_chapter(List<AllChapterBO> all_chapter) {
        this.all_chapter = all_chapter;
    }

    /**
     * Unlike the list fields in BQMainBO, these three start null, so check for null before
     * iterating if the setters may not have run.
     */
    List<AllChapterBO> all_chapter;

    List<Bean> chapter_list;
    List<Bean> chapter_list_zsd;

    public List<Bean> getChapter_list_zsd() {
        return chapter_list_zsd;
    }

    public void setChapter_list_zsd(List<Bean> chapter_list_zsd) {
        this.chapter_list_zsd = chapter_list_zsd;
    }

    public List<Bean> getChapter_list() {
        return chapter_list;
    }

    public void setChapter_list(List<Bean> chapter_list) {
        this.chapter_list = chapter_list;
    }
}
