/*
 * Holds one home-list entry: a tab name, an int picture id, a badge count and an optional click
 * listener. It is filled either by the three-argument constructor or by the setters.
 */
package com.syrorix.informationcollection.beans;

import com.syrorix.informationcollection.inter.MyItemClickListener;

/**
 * 首页列表对象实体类
 */

public class HomeTabListBean {
    private String tabName;
    private int picId;
    /**
     * Starts at 0, and neither constructor sets it; only setBadgeCount changes it.
     */
    private int badgeCount = 0;

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getPicId() {
        return picId;
    }

    public String getTabName() {
        return tabName;
    }

    public MyItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setmItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Package-private and declared after the methods that use it. It stays null unless a
     * constructor or setter supplies a listener, so callers must check it before invoking it.
     */
    MyItemClickListener mItemClickListener = null;

    public HomeTabListBean() {
    }

    public HomeTabListBean(String tabName, int picId, MyItemClickListener mItemClickListener) {
        this.tabName = tabName;
        this.picId = picId;
        this.mItemClickListener = mItemClickListener;
    }
}
