/*
 * Holds only a name, used as the label of one tab entry handed to a pager adapter.
 */
package com.bradetro.cmzhiku.bean;

public class CollectType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
