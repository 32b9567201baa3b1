/*
 * Search history and hot entries; a null field is returned as a new empty list that is not kept,
 * so adding to it changes nothing.
 */
package com.bradetro.cmzhiku.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchBean<T> {

    private List<SearchHistory> history;

    private List<T> hot;

    public List<SearchHistory> getHistory() {
        return history == null ? new ArrayList<SearchHistory>() : history;
    }

    public List<T> getHot() {
        return hot == null ? new ArrayList<T>() : hot;
    }
}
