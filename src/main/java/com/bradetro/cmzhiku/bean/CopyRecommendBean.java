/*
 * Serializable holder for one recommended item: a title, a picture source and a date-time, all
 * kept as unparsed strings behind plain setters and getters.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class CopyRecommendBean implements Serializable {

    private String datetime;

    private String title;

    private String picsrc;

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getTitle() {
        return title;
    }

    public String getPicsrc() {
        return picsrc;
    }
}
