/*
 * Parses a visitor registration record list reply into a status, a message and one VisitorListBean
 * per element of the "visitorList" array. Each VisitorListBean copies one visitor's fields from
 * its JSON object, leaving defaults where keys are missing. Those fields are name, ID number,
 * phone, community/building/house ids and labels, face, vehicle number, operator id and name, and
 * creation time. The list is never null after construction, so callers can iterate it directly.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类的作用是：访客登记记录返回值
 */
public class VisitorsRigistRecordListResultBean {

    /**
     * ret : string
     * msg : string
     */

    private String ret;
    private String msg;
    /**
     * Initialized empty so that a reply without "visitorList" yields an empty list. The
     * constructor appends to this list rather than replacing it.
     */
    private List<VisitorListBean> visitorList = new ArrayList<>();

    /**
     * Throws JSONException when jsonString is not a JSON object; a missing ret or msg becomes an
     * empty string.
     */
    public VisitorsRigistRecordListResultBean(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray visitorListJSONArray = jsonObject.optJSONArray("visitorList");
        if (visitorListJSONArray != null) {
            for (int i = 0, count = visitorListJSONArray.length(); i < count; i++) {
                // optJSONObject(i) yields null for a non-object element, and VisitorListBean turns
                // that into a record with every field at its default. The list size therefore
                // equals the array length.
                visitorList.add(new VisitorListBean(visitorListJSONArray.optJSONObject(i)));
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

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
     * Replaces the list outright; passing null would make getVisitorList return null.
     */
    public void setVisitorList(List<VisitorListBean> visitorList) {
        this.visitorList = visitorList;
    }

    /**
     * One visitor record. Ids are ints, and every text value, including createTime, is a string.
     */
    public static class VisitorListBean {
        /**
         * id : 1776582286
         * phoneNumber : string
         * communityId : 1776582286
         * buildingNoId : 1776582286
         * houseNoId : 1776582286
         * face : string
         * vehicleNumber : string
         * operatorId : 1776582286
         * nameOrPhoneNumber : string
         * buildingNo : string
         * houseNo : string
         * createTime : 1776582286
         */

        private int id;
        private String name;
        private String idnumber;
        private String phoneNumber;
        private int communityId;
        private int buildingNoId;
        private int houseNoId;
        private String face;
        private String vehicleNumber;
        private int operatorId;
        private String nameOrPhoneNumber;
        private String buildingNo;
        private String houseNo;
        /**
         * createTime is stored as the raw string from the reply, not parsed into a time.
         */
        private String createTime;

        /**
         * With a null object all ints stay 0 and all strings stay null. With a present object, a
         * missing string key gives an empty string and a missing number gives 0. Example:
         * {"id":7,"name":"A"} gives id 7, name "A", phoneNumber "" and houseNoId 0.
         */
        public VisitorListBean(JSONObject visitorJSONObject) {
            if (visitorJSONObject != null) {
                id = visitorJSONObject.optInt("id");
                name = visitorJSONObject.optString("name");
                idnumber = visitorJSONObject.optString("idnumber");
                phoneNumber = visitorJSONObject.optString("phoneNumber");
                communityId = visitorJSONObject.optInt("communityId");
                buildingNoId = visitorJSONObject.optInt("buildingNoId");
                houseNoId = visitorJSONObject.optInt("houseNoId");
                face = visitorJSONObject.optString("face");
                vehicleNumber = visitorJSONObject.optString("vehicleNumber");
                operatorId = visitorJSONObject.optInt("operatorId");
                nameOrPhoneNumber = visitorJSONObject.optString("nameOrPhoneNumber");
                operatorName = visitorJSONObject.optString("operatorName");
                buildingNo = visitorJSONObject.optString("buildingNo");
                houseNo = visitorJSONObject.optString("houseNo");
                createTime = visitorJSONObject.optString("createTime");
            }
        }

        public String getBuildingNo() {
            return buildingNo;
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

        public String getFace() {
            return face;
        }

        public String getHouseNo() {
            return houseNo;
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

        public String getNameOrPhoneNumber() {
            return nameOrPhoneNumber;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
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

        public void setFace(String face) {
            this.face = face;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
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

        public void setNameOrPhoneNumber(String nameOrPhoneNumber) {
            this.nameOrPhoneNumber = nameOrPhoneNumber;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        /**
         * Declared last but assigned in the constructor like the other fields, since a field's
         * place in the class body does not change when the constructor sets it. It has no
         * initializer, so its value comes only from that assignment or setOperatorName.
         */
        private String operatorName;
    }
}
