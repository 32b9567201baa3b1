/*
 * Serializable record of one download: the MediaBean being fetched, its folder, its full file
 * path, its progress, and a state code. In the state code, 1, -1 and 2 have fixed meanings and any
 * other value means in progress.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable {

    private MediaBean data;

    /**
     * 保存的文件夹
     */
    private String path;

    /**
     * 1 下载完成 -1 下载失败 2 暂停 其他 下载中
     */
    private int state;

    /**
     * Progress value as set by callers; no range is checked here.
     */
    private int progress;

    /**
     * 文件夹路径 + 文件名
     */
    private String fileAbsPath;

    public MediaBean getData() {
        return data;
    }

    public void setData(MediaBean data) {
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFileAbsPath() {
        return fileAbsPath;
    }

    public void setFileAbsPath(String fileAbsPath) {
        this.fileAbsPath = fileAbsPath;
    }
}
