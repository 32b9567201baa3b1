/*
 * Holds one article entry: content id, title, summary, source text, link and share URLs, picture
 * source and a date-time string. It also carries counters for clicks, comments, likes and
 * dislikes, plus several integer state flags. It extends TypeData, so entries can share lists with
 * other TypeData subclasses, while keeping its own articleType, displayType and outType beside the
 * inherited type value. Setters and getters only store and return values, with no range checks.
 */
package com.bradetro.cmzhiku.bean;

public class NewsBean extends TypeData{
    /**
     * articleType, displayType and outType are three independent integer codes stored as given.
     * Nothing here checks them or ties them to each other.
     */
    private int articleType;

    private int displayType;
    private int outType;
    private String title;
    private String datetime;
    private String ly;
    private String summary;
    private String linkUrl;
    /**
     * The four counters are ints with no lower bound, so a negative value passed in is kept as is.
     * Each defaults to 0.
     */
    private int clickCount;
    private int commentCount;
    private String picsrc;
    private int contentId;
    private int likeCount;
    private int hateCount;
    /**
     * The five state fields are plain int flags that read 0 when never set, which callers cannot
     * tell apart from an explicit 0.
     */
    private int shareState;
    private int readState;
    private int collectState;
    private int positionState;
    private int commentState;
    /**
     * Separate from linkUrl. Both are raw strings with no format check.
     */
    private String shareUrl;


    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setHateCount(int hateCount) {
        this.hateCount = hateCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getCollectState() {
        return collectState;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentState() {
        return commentState;
    }

    public int getContentId() {
        return contentId;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getHateCount() {
        return hateCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLy() {
        return ly;
    }

    public int getOutType() {
        return outType;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public int getPositionState() {
        return positionState;
    }

    public int getReadState() {
        return readState;
    }

    public int getShareState() {
        return shareState;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
