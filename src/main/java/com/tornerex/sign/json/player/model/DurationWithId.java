/*
 * Pairs an integer id with a list of integer durations, both final and set at construction; the
 * list is stored as passed.
 */
package com.tornerex.sign.json.player.model;

import java.util.List;

public class DurationWithId {
    public final int id;
    public final List<Integer> durationList;
    public DurationWithId(int id, List<Integer> durationList) {
        this.id = id;
        this.durationList = durationList;
    }

    public int getId() {
        return id;
    }

    public List<Integer> getDurationList() {
        return durationList;
    }
}
