/*
 * Serializable search category whose name and type are fixed by the constructor; content, the only
 * settable field, starts null and is added afterwards.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class SearchType implements Serializable {

    private String name;

    private int type; //1 新闻 2 文库 3 课程 4 版权

    private String content;

    public SearchType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
