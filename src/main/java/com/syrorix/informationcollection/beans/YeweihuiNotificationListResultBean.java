/*
 * Parses one page of the notice list with org.json: the constructor reads ret and msg and turns
 * each element of notices into a NoticesBean. Only malformed top-level JSON throws; a missing
 * array leaves the list empty.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the notice list (/property/notice/list1): ret, msg and one page of notices.
 */
public class YeweihuiNotificationListResultBean {
    private String ret;
    private String msg;
    private List<NoticesBean> notices = new ArrayList<>();

    public YeweihuiNotificationListResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray array = jsonObject.optJSONArray("notices");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Non-object elements come back null from optJSONObject and still add a bean, so
                // the list length matches the array.
                notices.add(new NoticesBean(array.optJSONObject(i)));
            }
        }
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<NoticesBean> getNotices() {
        return notices;
    }

    /**
     * One notice of the list; img is the address of its first picture, or empty.
     */
    public static class NoticesBean {
        private int id;
        private String title;
        private String content;
        private String createTime;
        private String img;

        public NoticesBean(JSONObject jsonObject) {
            // With a null object every field keeps its default, id 0 and the strings null, while a
            // present object gives empty strings for missing keys.
            if (jsonObject == null) {
                return;
            }
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            createTime = jsonObject.optString("createTime");
            // img is read as a single string; nothing here splits or checks it.
            img = jsonObject.optString("img");
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImg() {
            return img;
        }
    }
}
