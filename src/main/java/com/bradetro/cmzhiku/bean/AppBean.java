/*
 * Holds the details of one installable package as a plain serializable holder: download URL,
 * version, name, size, a text body and a last-modified time. There is one setter and one getter
 * per field, and none of them checks its input.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class AppBean implements Serializable {
    private String apkUrl;
    private String apkVersion;
    private String apkName;//apk名称
    /**
     * This is a long rather than a string, so it reads 0 until set. This class does not fix its
     * unit.
     */
    private long createTime;//最后修改时间
    private String apkSize;
    private String content;

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getApkName() {
        return apkName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getContent() {
        return content;
    }
}
