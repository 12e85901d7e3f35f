/*
 * Groups emoji under an id and a name, with a select flag for the chosen group. Unlike GradeBO,
 * list starts null until it is set, so callers must check it before iterating.
 */
package com.mideno.print.model;

import java.util.List;

/**
 * A group of emoji (server action emoticon): its name and its emoji.
 */
public class EmojiGroup {

    private String id;
    private String name;
    private List<Emoji> list;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Emoji> getList() {
        return list;
    }

    public void setList(List<Emoji> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
