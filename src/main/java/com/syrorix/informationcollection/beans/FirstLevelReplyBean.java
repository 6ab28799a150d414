/*
 * Wraps one reply of ShareMessageDetailBean's shared message as a list item of the given type. It
 * passes itemType to BaseMassageDetailBean and keeps the reply in mData, which getmData and
 * setmData read and write.
 */
package com.syrorix.informationcollection.beans;

public class FirstLevelReplyBean extends BaseMassageDetailBean {

    ShareMessageDetailBean.SharedMessageBean.RepliesBean mData;

    public FirstLevelReplyBean(int itemType, ShareMessageDetailBean.SharedMessageBean.RepliesBean dataBean) {
        super(itemType);
        mData = dataBean;
    }

    public ShareMessageDetailBean.SharedMessageBean.RepliesBean getmData() {
        return mData;
    }

    public void setmData(ShareMessageDetailBean.SharedMessageBean.RepliesBean mData) {
        this.mData = mData;
    }
}
