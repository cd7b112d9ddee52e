/*
 * Wraps the trip list as TrackLists entries under the field name lists.
 */
package com.telreza.qddriver.bean;

import java.util.List;

/**
 * 我的行程列表
 */
public class TrackRoot {
    private List<TrackLists> lists;

    public List<TrackLists> getLists() {
        return lists;
    }
}
