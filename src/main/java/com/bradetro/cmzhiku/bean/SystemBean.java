/*
 * Mutable holder for an app token, an app version string and an app time stored as a long; every
 * field has a getter and a setter.
 */
package com.bradetro.cmzhiku.bean;

public class SystemBean {

    private String appToken;

    private String appVersion;

    private long appTime;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getAppTime() {
        return appTime;
    }

    public void setAppTime(long appTime) {
        this.appTime = appTime;
    }
}
