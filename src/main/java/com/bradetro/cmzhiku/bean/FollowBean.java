/*
 * Serializable pairing of a Follower with a list of MediaBean entries and an integer focus state.
 * The list is stored and returned as the same reference, so changes made through either the caller
 * or this object are shared.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;
import java.util.List;

public class FollowBean implements Serializable {

    private int focusState;

    private List<MediaBean> list;

    private Follower user;

    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public List<MediaBean> getList() {
        return list;
    }

    public void setList(List<MediaBean> list) {
        this.list = list;
    }

    public Follower getUser() {
        return user;
    }

    public void setUser(Follower user) {
        this.user = user;
    }
}
