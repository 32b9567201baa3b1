/*
 * Serializable user entry with id, nickname, photo, signature and focus state. Only the focus
 * state has a setter, so it can be flipped in place.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class Follower implements Serializable {

    private String userId;

    private String nickName;

    private String photo;

    private String sign;

    private int focusState; //1 已关注 2 未关注

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSign() {
        return sign;
    }

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }
}
