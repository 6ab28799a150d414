/*
 * Wraps one second-level reply so it can sit among other BaseMassageDetailBean items. The type
 * goes to the superclass constructor, and the reply is held by reference as mData with no copying
 * or checks.
 */
package com.syrorix.informationcollection.beans;

public class SecondLevelReplyBean extends BaseMassageDetailBean{
    ShareMessageDetailBean.SharedMessageBean.RepliesBean.SecondRepliesBean mData;

    public SecondLevelReplyBean(int type, ShareMessageDetailBean.SharedMessageBean.RepliesBean.SecondRepliesBean mData) {
        super(type);
        this.mData = mData;
    }

    public ShareMessageDetailBean.SharedMessageBean.RepliesBean.SecondRepliesBean getmData() {
        return mData;
    }

    public void setmData(ShareMessageDetailBean.SharedMessageBean.RepliesBean.SecondRepliesBean mData) {
        this.mData = mData;
    }
}
