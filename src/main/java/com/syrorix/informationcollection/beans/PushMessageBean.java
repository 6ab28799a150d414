/*
 * Holds one push message or message-statistics item and builds it from JSON in two ways. One
 * constructor takes an already parsed JSONObject, as the list result does for each statistics
 * entry. The other takes raw JSON text, parses it, and also fills offline, fetchUser,
 * informationType and id. In both, isText decides whether unreadCount and the short title come
 * from the payload or keep the text-message defaults. hxId, time, isAdmin, img and xilinId are
 * never read from JSON and change only through their setters.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageBean  {
    private int type;
    private String simpleTitle;
    private String title;
    private boolean offline;
    private String simpleContent;
    private String content;
    private boolean fetchUser;
    private String communityId;
    private int informationType;
    private int id;//消息Id

    private String hxId;
    private String time;
    private boolean isAdmin;

    private String img;
    private int xilinId;
    /**
     * Only the statistics path (isText false) overwrites this value, and it sets 0 when the
     * payload has no unreadCount key.
     */
    private int unreadCount = 1;//默认有一个未读的


    public String getCommunityId() {
        return communityId;
    }

    public String getContent() {
        return content;
    }

    public String getHxId() {
        return hxId;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getInformationType() {
        return informationType;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public String getSimpleTitle() {
        return simpleTitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }


    public int getXilinId() {
        return xilinId;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isFetchUser() {
        return fetchUser;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFetchUser(boolean fetchUser) {
        this.fetchUser = fetchUser;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public void setSimpleTitle(String simpleTitle) {
        this.simpleTitle = simpleTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    public void setXilinId(int xilinId) {
        this.xilinId = xilinId;
    }

    /**
     * Leaves unreadCount at 1 and every other field at its Java default.
     */
    public PushMessageBean() {
    }

    /**
     * The caller must pass a non-null object, since its methods are called without a check; unlike
     * the text constructor, offline, fetchUser, informationType and id are not read and keep their
     * defaults.
     */
    public PushMessageBean(JSONObject jsonObject, boolean isText) {
        type = jsonObject.optInt("type");
        simpleTitle = jsonObject.optString("simpleTitle");
        title = jsonObject.optString("title");
        simpleContent = jsonObject.optString("simpleContent");
        content = jsonObject.optString("content");
        communityId = jsonObject.optString("communityId");

        // Example: a statistics entry with unreadCount 4 and a latestMessage gives unreadCount 4
        // and a simpleTitle equal to that latestMessage, whatever simpleTitle the entry held.
        if(!isText){
            unreadCount = jsonObject.optInt("unreadCount");

            // statistics entries carry the latest message in place of a title
            simpleTitle = jsonObject.optString("latestMessage");
        }
    }

    /**
     * Throws JSONException for text that is not a JSON object; the parameter name hides the
     * content field, which is why the assignment below uses this.content.
     */
    public PushMessageBean(String content, boolean isText)throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        type = jsonObject.optInt("type");
        simpleTitle = jsonObject.optString("simpleTitle");
        title = jsonObject.optString("title");
        offline = jsonObject.optBoolean("offline");
        simpleContent = jsonObject.optString("simpleContent");
        this.content = jsonObject.optString("content");
        fetchUser = jsonObject.optBoolean("fetchUser");
        communityId = jsonObject.optString("communityId");

        informationType = jsonObject.optInt("informationType");
        id = jsonObject.optInt("id");

        if(!isText){
            unreadCount = jsonObject.optInt("unreadCount");

            // statistics entries carry the latest message in place of a title
            simpleTitle = jsonObject.optString("latestMessage");
        }
    }

}
