/*
 * Process-wide singleton holding the full category list and the live list of categories to show.
 */
package com.bradetro.cmzhiku.manager;

import com.bradetro.cmzhiku.bean.LibType;

import java.util.ArrayList;
import java.util.List;

/**
 * 文库分类：全部分类和用户选择显示的分类
 */
public class InfoManager {

    private static final InfoManager INSTANCE = new InfoManager();
    private List<LibType> mInfo;
    private ArrayList<LibType> mShowInfo = new ArrayList<>();

    public static InfoManager getInstance() {
        return INSTANCE;
    }

    public List<LibType> getmInfo() {
        return mInfo;
    }

    public void setmInfo(List<LibType> info) {
        mInfo = info;
        // Seeds the show list with every category only while it is empty, so later calls keep the
        // user's choice; if the user has hidden everything, the next call refills it.
        if (mShowInfo.isEmpty() && info != null) {
            mShowInfo.addAll(info);
        }
    }

    /**
     * Returns the live list itself, which callers edit in place.
     */
    public ArrayList<LibType> getShowInfo() {
        return mShowInfo;
    }
}
