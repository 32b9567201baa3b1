/*
 * Serializable set of five integer states for buy, share, collect, download and scan, each a plain
 * field with a setter and a getter. The class gives the values no meaning. An unset state reads as
 * 0 and cannot be told apart from an explicit 0.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class MediaState implements Serializable {

    private int buyState;

    private int shareState;

    private int collectState;

    private int downState;

    private int scanState;

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public int getBuyState() {
        return buyState;
    }

    public int getShareState() {
        return shareState;
    }

    public int getCollectState() {
        return collectState;
    }

    public int getDownState() {
        return downState;
    }

    public int getScanState() {
        return scanState;
    }
}
