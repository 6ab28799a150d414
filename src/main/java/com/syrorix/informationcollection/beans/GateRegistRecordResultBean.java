/*
 * Parses a JSON reply text into a status pair and a list of visitor records. The constructor turns
 * the whole text into a JSONObject and copies ret and msg as strings. It then walks the
 * visitorList array in order and hands each element to VisitorListBean, which copies its fields
 * one by one. A missing key falls back to the org.json defaults: an empty string for text, 0 for
 * numbers and false for owner. Both classes are Serializable, so a parsed result can be written
 * with Java serialization as long as the list it holds is serializable too.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateRegistRecordResultBean implements Serializable{

    /**
     * msg :
     * ret : 0
     */

    private String msg;
    /**
     * Kept as text even when the server sends a number: optString turns 0 into "0", so callers
     * must compare against the string form.
     */
    private String ret;
    /**
     * Starts empty, so a reply without visitorList leaves an empty list rather than null; only
     * setVisitorList(null) can make the getter return null.
     */
    private List<VisitorListBean> visitorList = new ArrayList<>();

    /**
     * Throws JSONException only when the text itself is not a JSON object; every read after that
     * uses opt* calls, which do not throw on a missing key.
     */
    public GateRegistRecordResultBean(String resultBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultBean);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // optJSONArray gives null both when the key is absent and when it holds something other
        // than an array, so in either case the loop is skipped.
        JSONArray jsonArray = jsonObject.optJSONArray("visitorList");
        if(jsonArray!=null) {
            int length = jsonArray.length();
            // Order is kept: element i of the reply becomes entry i of the list, so a
            // three-element array yields beans at indices 0, 1 and 2.
            for(int i = 0 ; i< length ; i ++){
                // optJSONObject(i) returns null for an element that is not an object, but a bean
                // is still added for it with every field at its Java default, so the list size
                // equals the array length.
                VisitorListBean answersBean = new VisitorListBean(jsonArray.optJSONObject(i));
                visitorList.add(answersBean);
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    /**
     * Returns the live list, not a copy, so a change a caller makes to it shows up in this bean.
     */
    public List<VisitorListBean> getVisitorList() {
        return visitorList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * Replaces the list reference; a list that is not serializable makes serializing this bean
     * fail.
     */
    public void setVisitorList(List<VisitorListBean> visitorList) {
        this.visitorList = visitorList;
    }

    /**
     * One visitor record. createTime, startTime and endTime stay as the raw strings from the
     * reply; nothing here parses them into dates.
     */
    public static class VisitorListBean implements Serializable {
        /**
         * buildingNoId : 12
         * communityId : 45
         * createTime : 2018-07-27T11:55:32
         * endTime : 2018-07-26T23:59:59
         * face : 1_1532663732221.jpg
         * houseNoId : 429
         * id : 69
         * operatorId : 3021
         * owner : true
         * registerPlace : 1
         * startTime : 2018-07-27T00:00:00
         * state : 1
         * type : 1
         * unitId : 23
         */

        private int id;
        /**
         * name, vehicleNumber, idnumber, phoneNumber and visitAddress are read by the constructor
         * although the example above lists none of them; a reply lacking any of them leaves that
         * field as an empty string.
         */
        private String name;
        private int communityId;
        private int buildingNoId;
        private int houseNoId;
        private int operatorId;
        private String createTime;
        private String startTime;
        private String endTime;
        private String face;
        private int state;
        private int type;
        private int unitId;
        /**
         * Held as a String although the example shows a number; optString gives its text form, so
         * 1 becomes "1".
         */
        private String registerPlace;
        /**
         * optBoolean also accepts the strings true and false in any case; anything else, or a
         * missing key, gives false.
         */
        private boolean owner;
        private String vehicleNumber;
        private String idnumber;
        private String phoneNumber;
        private String visitAddress;

        /**
         * With a null object nothing is read, so the String fields stay null rather than the empty
         * string that a missing key gives; code that tests for empty text must handle both.
         */
        public VisitorListBean(JSONObject optJSONObject) {
            if(optJSONObject!=null){
                // optInt also coerces numeric strings, so both "69" and 69 yield 69; a missing or
                // non-numeric value gives 0.
                id = optJSONObject.optInt("id");
                name = optJSONObject.optString("name");
                communityId = optJSONObject.optInt("communityId");
                buildingNoId = optJSONObject.optInt("buildingNoId");
                houseNoId = optJSONObject.optInt("houseNoId");
                operatorId = optJSONObject.optInt("operatorId");
                createTime = optJSONObject.optString("createTime");
                startTime = optJSONObject.optString("startTime");
                endTime = optJSONObject.optString("endTime");
                face = optJSONObject.optString("face");
                state = optJSONObject.optInt("state");
                type = optJSONObject.optInt("type");
                unitId = optJSONObject.optInt("unitId");
                registerPlace = optJSONObject.optString("registerPlace");
                owner = optJSONObject.optBoolean("owner");
                vehicleNumber = optJSONObject.optString("vehicleNumber");
                idnumber = optJSONObject.optString("idnumber");
                phoneNumber = optJSONObject.optString("phoneNumber");
                visitAddress = optJSONObject.optString("visitAddress");
            }
        }

        public int getBuildingNoId() {
            return buildingNoId;
        }

        public int getCommunityId() {
            return communityId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFace() {
            return face;
        }

        public int getHouseNoId() {
            return houseNoId;
        }

        public int getId() {
            return id;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public String getName() {
            return name;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getRegisterPlace() {
            return registerPlace;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setBuildingNoId(int buildingNoId) {
            this.buildingNoId = buildingNoId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setHouseNoId(int houseNoId) {
            this.houseNoId = houseNoId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setRegisterPlace(String registerPlace) {
            this.registerPlace = registerPlace;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public void setVisitAddress(String visitAddress) {
            this.visitAddress = visitAddress;
        }
    }
}
