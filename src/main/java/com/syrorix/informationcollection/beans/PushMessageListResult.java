/*
 * Parses a message-statistics response. The status strings are copied, and every element of
 * messageStatistics becomes a PushMessageBean built with isText false. As a result, each entry's
 * unread count and short title come from its own unreadCount and latestMessage keys.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageListResult {

    private String ret;
    private String msg;
    private java.util.List<PushMessageBean> messageStatistics = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public java.util.List<PushMessageBean> getMessageStatistics() {
        return messageStatistics;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMessageStatistics(java.util.List<PushMessageBean> messageStatistics) {
        this.messageStatistics = messageStatistics;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }



    public PushMessageListResult(String json)throws JSONException{
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray messageStatistics_arr = jsonObject.optJSONArray("messageStatistics");
        // A missing or non-array messageStatistics value leaves the list empty instead of null.
        if(messageStatistics_arr != null){
            int len_messageStatistics = messageStatistics_arr.length();
            for(int i =0;i<len_messageStatistics;i++){
                messageStatistics.add(new PushMessageBean(messageStatistics_arr.optJSONObject(i), false));
            }
        }
    }
}
