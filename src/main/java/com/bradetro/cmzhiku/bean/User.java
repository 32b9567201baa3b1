/*
 * Serializable record for one account: token, numeric id, avatar, contact handles, phone,
 * nickname, sex, mood, alias, a talent code, a VIP flag and a VIP expiry string. Every member is a
 * direct field accessor with no checks. Any validation or defaulting therefore has to happen
 * wherever the object is filled.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * The token lives in the same serializable object as the profile fields, so serializing a User
     * carries the token along.
     */
    private String userToken;
    private int appuserId;

    private String headIcon;
    /**
     * The name is upper case, so its accessors are setQQ and getQQ rather than the usual
     * camel-case forms.
     */
    private String QQ;
    private String weixin;
    private String phone;
    private String nickName;
    private String sex;

    private int isTalent;
    private int isVip;  //是否是VIP  0 否  1是

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * One declaration for three independent String fields, each null until set.
     */
    private String mood,alias,vipDeathTime;

    public String getVipDeathTime() {
        return vipDeathTime;
    }

    public void setVipDeathTime(String vipDeathTime) {
        this.vipDeathTime = vipDeathTime;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setAppuserId(int appuserId) {
        this.appuserId = appuserId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadIcon() {
        return headIcon;
    }


    public String getQQ() {
        return QQ;
    }

    public int getAppuserId() {
        return appuserId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public void setIsTalent(int isTalent) {
        this.isTalent = isTalent;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getMood() {
        return mood;
    }

    public int getIsTalent() {
        return isTalent;
    }

    public int getIsVip() {
        return isVip;
    }
}
