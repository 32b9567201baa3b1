/*
 * News payload split into a top list and a regular list; either is null if the JSON lacks it.
 */
package com.bradetro.cmzhiku.bean;

import java.util.List;

public class NewsNet {

    private List<NewsBean> top;

    private List<NewsBean> list;

    public List<NewsBean> getTop() {
        return top;
    }

    public List<NewsBean> getList() {
        return list;
    }
}
