/*
 * Pair of an int icon value and a text label, both fixed in the constructor.
 */
package com.bradetro.cmzhiku.bean;

public class MediaHandleBean {

    private int icon;

    private String text;

    public MediaHandleBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
