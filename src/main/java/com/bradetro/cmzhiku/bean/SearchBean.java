package com.bradetro.cmzhiku.bean;

import java.util.List;

public class SearchBean<T> {

    private List<SearchHistory> history;

    private List<T> hot;

    public List<SearchHistory> getHistory() {
        return history;
    }

    public List<T> getHot() {
        return hot;
    }
}
