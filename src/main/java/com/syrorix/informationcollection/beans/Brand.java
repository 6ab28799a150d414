/*
 * Holds one user record read from a JSONObject: name, phone number, identity, avatar, state,
 * community id, creation time and an expiry flag, plus a select flag. getName/setName and
 * getUsername/setUsername both read and write the single username field. It implements
 * Serializable, and every field is a String, int, long or boolean.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;

import org.json.JSONObject;

public class Brand implements Serializable{
    private String username;
    private int id;
    /**
     * Never read from JSON and starts false; it changes only through setSelect.
     */
    private boolean select;
    private String phoneNumber;
    private String identity;
    private String avator;
    private long createTime;
    private String state;

    private boolean expire;

    private int communityId;

    public String getAvator() {
        return avator;
    }

    public int getCommunityId() {
        return communityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getState() {
        return state;
    }

    public String getUsername() {
        return username;
    }

    public boolean isExpire() {
        return expire;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setName(String username) {
        this.username = username;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public Brand(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A null object leaves every field at its default value; missing keys give 0, false or
            // an empty string from the opt methods.
            id = jsonObject.optInt("id");
            phoneNumber = jsonObject.optString("phoneNumber");
            createTime = jsonObject.optLong("createTime");
            identity = jsonObject.optString("identity");
            expire = jsonObject.optBoolean("expire");
            avator = jsonObject.optString("avator");
            state = jsonObject.optString("state");
            communityId = jsonObject.optInt("communityId");
            // Read from the name key into username, which is the field that both the name and
            // username accessors use.
            username = jsonObject.optString("name");
        }
    }

    public Brand(String username) {
        this.username = username;
        this.select = select;
        this.id = id;
    }

}
