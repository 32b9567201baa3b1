/*
 * A list row that is either a category heading with tagId, tagName and its lessons, or one lesson
 * wrapped through the MediaBean constructor. The inherited type field tells the two apart.
 */
package com.bradetro.cmzhiku.bean;

import java.util.List;

/**
 * type 0 分类标题 1 课程
 */
public class LessonBean extends TypeData {

    private int tagId;

    private String tagName;

    private List<MediaBean> list;

    private MediaBean data;

    public LessonBean() {
    }

    public LessonBean(MediaBean data) {
        this.data = data;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public List<MediaBean> getList() {
        return list;
    }

    public MediaBean getData() {
        return data;
    }
}
