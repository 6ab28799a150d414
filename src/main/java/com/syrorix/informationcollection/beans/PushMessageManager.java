/*
 * Keeps one process-wide, in-memory list of message summaries. processData merges each incoming
 * bean into mPushData, which stays ordered by ascending type, and then rebuilds mData from it. The
 * unread helpers read or zero the counts in mData. Because mData holds the same bean objects as
 * mPushData, zeroing a count through resetUnreadCount also changes the entry that later merges add
 * to.
 */
package com.syrorix.informationcollection.beans;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushMessageManager implements Serializable{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushMessageManager singleton;

    public List<PushMessageBean> mData = new ArrayList<>();//实际用到的
    public List<PushMessageBean> mPushData = new ArrayList<>();//推送来的
    public List<PushMessageBean> mImData = new ArrayList<>();

    public static PushMessageManager getInstance() {
        if (singleton == null) {
            synchronized (PushMessageManager.class) {
                if (singleton == null) {
                    singleton = new PushMessageManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 清理消息集合信息
     */
    public void clearData() {
        // Only mData is checked for null; when it is non-null, all three lists are emptied in
        // place.
        if (mData != null) {
            mPushData.clear();
            mImData.clear();
            mData.clear();
        }
    }

    /**
     * Sums counts over mData, not mPushData; for entries with counts 2 and 3 it returns 5.
     */
    public int getTotalUnreadCount() {
        int totalUnread = 0;
        for (PushMessageBean pushMessageBean : mData) {
            totalUnread = totalUnread + pushMessageBean.getUnreadCount();
        }
        return totalUnread;
    }

    public List<PushMessageBean> getmData() {
        return mData;
    }

    /**
     * Merges by type. For type 0 an entry is reused only when communityId also matches, and
     * TextUtils.equals treats two nulls as equal; for other types the first entry of that type is
     * reused. A reused entry gains the incoming unread count and takes its simpleTitle and
     * content, and the incoming bean itself is not stored.
     */
    public void processData(PushMessageBean pushMessageBean, Context context) {
        int index = 0;
        boolean isFound = false;
        for (index = 0; index < mPushData.size(); index++) {
            float itemValue = Float.parseFloat(mPushData.get(index).getType() + "");
            float pushValue = Float.parseFloat(pushMessageBean.getType() + "");
            if (itemValue == pushValue) {
                if (itemValue == 0) {//比较小区信息是否相同
                    if (TextUtils.equals(mPushData.get(index).getCommunityId(), pushMessageBean.getCommunityId())) {
                        //消息类型和小区信息相同，这个值进行累加
                        mPushData.get(index).setUnreadCount(mPushData.get(index).getUnreadCount() + pushMessageBean.getUnreadCount());
                        mPushData.get(index).setSimpleTitle(pushMessageBean.getSimpleTitle());
                        mPushData.get(index).setContent(pushMessageBean.getContent());

                        isFound = true;
                        break;
                    }

                } else {//小区信息可以不比较
                    mPushData.get(index).setUnreadCount(mPushData.get(index).getUnreadCount() + pushMessageBean.getUnreadCount());
                    mPushData.get(index).setSimpleTitle(pushMessageBean.getSimpleTitle());
                    mPushData.get(index).setContent(pushMessageBean.getContent());
                    isFound = true;
                    break;
                }
            } else if(itemValue > pushValue){
                break;
            }
        }
        if(!isFound) {
            mPushData.add(index, pushMessageBean);
        }
        // mData is cleared and refilled rather than replaced, so a list passed to setmData is
        // overwritten in place.
        mData.clear();
        mData.addAll(mPushData);

    }

    /**
     * 重置对应的消息未读数量
     */
    public void resetUnreadCount(int type) {

        // A type of 0 changes nothing; any other type zeroes every entry in mData with that type,
        // which getTotalUnreadCount then reflects.
        for (int i = 0; i < mData.size(); i++) {
            if (type != 0) {
                if (type == mData.get(i).getType()) {
                    mData.get(i).setUnreadCount(0);
                }
            }
        }

    }

    public void setmData(List<PushMessageBean> mData) {
        this.mData = mData;
    }
}
