/*
 * Serializable lesson category holding an id and a name, with getters only.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class LessonType implements Serializable {

    private int tagId;

    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
