/*
 * Serializable library category with id, name and icon. NewsMenuHandleActivity compares instances
 * by tagId, so equal ids count as the same category.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class LibType implements Serializable {

    private int tagId;

    private String tagName;

    private String tagIcon;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagIcon() {
        return tagIcon;
    }
}
