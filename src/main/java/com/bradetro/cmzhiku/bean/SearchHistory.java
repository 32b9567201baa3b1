/*
 * One past search, holding only its title.
 */
package com.bradetro.cmzhiku.bean;

public class SearchHistory {

    private String title;

    public String getTitle() {
        return title;
    }
}
