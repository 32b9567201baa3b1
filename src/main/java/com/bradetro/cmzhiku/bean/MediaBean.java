/*
 * Holds the data for one media item as mutable fields reached through getter and setter pairs,
 * with no checks or conversions between them. A nested Card value and a Follower reference hang
 * off each item and are replaced whole through their setters. Identity comes from fileId alone:
 * equals and hashCode both read only that field, so collections treat any two items with the same
 * fileId as one entry, whatever the rest of their fields hold.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

/**
 * Any state inherited from TypeData takes no part in equality; only fileId decides it.
 */
public class MediaBean extends TypeData {

    /**
     * Kept as text exactly as set; nothing in this class parses or checks it.
     */
    private String duration;
    private int height;
    private int width;

    private String createTime;
    private int checkState;
    private int collectState;
    private String fileUrl;
    private int fileType;
    private int clickNum;
    private int isFree;
    private int buyNum;
    /**
     * The sole identity key; it stays at the int default of 0 until setFileId runs, so items never
     * given an id all compare equal to each other.
     */
    private int fileId;
    private String title;
    private int isVip;
    private String wenkuLink;
    private int downNum;
    private String desc;
    private int shareNum;
    private int collectNum;
    private String description;
    private int scanState;
    /**
     * fileSize and price are stored as doubles with no rounding or range check.
     */
    private double fileSize;
    private double price;
    private String fileName;
    private int wenkuType;
    private String snapshotUrl;
    /**
     * Stored by reference, so changes made to the Follower after setUser are seen through getUser.
     */
    private Follower user;
    private String tagName;
    private String videoLink;


    public Follower getUser() {
        return user;
    }

    public void setUser(Follower user) {
        this.user = user;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setWenkuType(int wenkuType) {
        this.wenkuType = wenkuType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setWenkuLink(String wenkuLink) {
        this.wenkuLink = wenkuLink;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Changing fileId on a bean already held in a HashSet or used as a HashMap key changes its
     * hash, so that collection can no longer find it.
     */
    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public String getFileName() {
        return fileName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getWenkuType() {
        return wenkuType;
    }

    public String getDescription() {
        return description;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTagName() {
        return tagName;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCollectState() {
        return collectState;
    }

    public int getCheckState() {
        return checkState;
    }

    public int getClickNum() {
        return clickNum;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getWenkuLink() {
        return wenkuLink;
    }

    public int getDownNum() {
        return downNum;
    }

    public int getFileType() {
        return fileType;
    }

    public int getFileId() {
        return fileId;
    }

    public String getDesc() {
        return desc;
    }

    public int getScanState() {
        return scanState;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    /**
     * Null until setCard is called, so callers reading getCard must allow for that.
     */
    private Card card;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Static nested class, so a Card can be made without a MediaBean; it only pairs a state number
     * with a URL string.
     */
    public static class Card implements Serializable {
        private int cardState;
        private String cardUrl;

        public void setCardState(int cardState) {
            this.cardState = cardState;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public int getCardState() {
            return cardState;
        }

        public String getCardUrl() {
            return cardUrl;
        }
    }


    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) falls through to false without a separate
        // null check; instances of MediaBean subclasses also pass this test.
        if(o instanceof MediaBean){
            // Compares only fileId: two beans with fileId 42, one titled A and one titled B, are
            // equal here.
            if(this.fileId==((MediaBean) o).getFileId())
                return true;
        }
        return false;
    }

    /**
     * Returns fileId itself, matching equals; in the example above both beans hash to 42, so a
     * HashSet keeps the first and rejects the second as a duplicate.
     */
    @Override
    public int hashCode() {
        return fileId;
    }
}
