/*
 * Holds a user's profile taken from JSON: name, realname, address, avatar, phone number,
 * reliability, remarks, hxUsername, id, userId, identity, household size and a
 * property-registration flag. Two constructors read the same thirteen keys, one from raw JSON text
 * and one from an already parsed JSONObject. A no-argument constructor leaves every field at its
 * default so the setters can fill it. It implements Serializable, and its fields are only Strings,
 * ints and booleans.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUserBean implements Serializable {
    private int id;
    private String name;
    private String address;
    private String avator;
    private String phoneNumber;
    private String reliability;
    private String hxUsername;
    private String remarks;
    private int userId;
    private int identity;
    private int peopleInHouseNum;
    private String realname;
    private boolean propertyRegister;

    /**
     * Parses the text itself and throws JSONException if it is not a JSON object; absent keys fall
     * back to 0, false or an empty string.
     */
    public CommonUserBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // Each key here must match its counterpart in the JSONObject constructor below, because
        // the two constructors keep separate copies of the same mapping.
        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");
        address = jsonObject.optString("address");
        avator = jsonObject.optString("avator");
        phoneNumber = jsonObject.optString("phoneNumber");
        reliability = jsonObject.optString("reliability");
        hxUsername = jsonObject.optString("hxUsername");
        remarks = jsonObject.optString("remarks");
        // id and userId are read from separate keys, and no code here relates one to the other.
        userId = jsonObject.optInt("userId");
        // An int in this class, whereas Brand stores its identity as a String, so the two beans do
        // not agree on this field's type.
        identity = jsonObject.optInt("identity");
        peopleInHouseNum = jsonObject.optInt("peopleInHouseNum");
        realname = jsonObject.optString("realname");
        propertyRegister = jsonObject.optBoolean("propertyRegister");
    }

    public String getAddress() {
        return address;
    }

    public String getAvator() {
        return avator;
    }

    public String getHxUsername() {
        return hxUsername;
    }

    public int getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public int getPeopleInHouseNum() {
        return peopleInHouseNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRealname() {
        return realname;
    }

    public String getReliability() {
        return reliability;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isPropertyRegister() {
        return propertyRegister;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setHxUsername(String hxUsername) {
        this.hxUsername = hxUsername;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeopleInHouseNum(int peopleInHouseNum) {
        this.peopleInHouseNum = peopleInHouseNum;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPropertyRegister(boolean propertyRegister) {
        this.propertyRegister = propertyRegister;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setReliability(String reliability) {
        this.reliability = reliability;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Leaves the Strings null rather than empty, unlike the JSON constructors, where missing keys
     * become empty strings.
     */
    public CommonUserBean() {
    }

    public CommonUserBean(JSONObject jsonObject) {
        // Unlike the String constructor, this one accepts a null argument and leaves the
        // all-default state of the no-argument constructor.
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
            name = jsonObject.optString("name");
            address = jsonObject.optString("address");
            avator = jsonObject.optString("avator");
            phoneNumber = jsonObject.optString("phoneNumber");
            reliability = jsonObject.optString("reliability");
            hxUsername = jsonObject.optString("hxUsername");
            remarks = jsonObject.optString("remarks");
            userId = jsonObject.optInt("userId");
            identity = jsonObject.optInt("identity");
            peopleInHouseNum = jsonObject.optInt("peopleInHouseNum");
            realname = jsonObject.optString("realname");
            propertyRegister = jsonObject.optBoolean("propertyRegister");
        }
    }
}
