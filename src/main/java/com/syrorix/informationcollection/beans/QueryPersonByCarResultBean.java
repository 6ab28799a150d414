/*
 * Parses the reply to a lookup by vehicle. After the status strings and type, it fills two
 * independent lists, one bean per array element. Vehicle owners carry address, phone and time
 * strings, and visitors carry a name and a phone number. Each nested bean guards against a null
 * JSONObject, so an array element that is not an object still produces an entry, with null
 * strings. Instances come only from JSON text, since the outer class declares no other
 * constructor.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryPersonByCarResultBean {

    private java.lang.String ret;
    private java.lang.String msg;
    /**
     * Kept as the string received; it is not interpreted here and is empty when the key is absent.
     */
    private java.lang.String type;
    /**
     * Both lists are created at declaration so they are empty rather than null when their arrays
     * are missing.
     */
    private java.util.List<VehicleOwnerBean> vehicleOwners = new ArrayList<>();
    private java.util.List<VisitPeopleBean> visitPeople = new ArrayList<>();

    public java.lang.String getMsg() {
        return msg;
    }

    public java.lang.String getRet() {
        return ret;
    }

    public java.lang.String getType() {
        return type;
    }

    public java.util.List<VehicleOwnerBean> getVehicleOwners() {
        return vehicleOwners;
    }

    public java.util.List<VisitPeopleBean> getVisitPeople() {
        return visitPeople;
    }

    public void setMsg(java.lang.String msg) {
        this.msg = msg;
    }

    public void setRet(java.lang.String ret) {
        this.ret = ret;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

    public void setVehicleOwners(java.util.List<VehicleOwnerBean> vehicleOwners) {
        this.vehicleOwners = vehicleOwners;
    }

    public void setVisitPeople(java.util.List<VisitPeopleBean> visitPeople) {
        this.visitPeople = visitPeople;
    }

    /**
     * Owner entry in which every field is a string and the times are kept unparsed.
     */
    public static class VehicleOwnerBean {

        private java.lang.String name;
        private java.lang.String buildingNo;
        private java.lang.String houseNo;
        private java.lang.String phoneNumber;
        private java.lang.String startTime;
        private java.lang.String endTime;

        public java.lang.String getStartTime() {
            return startTime;
        }

        public java.lang.String getEndTime() {
            return endTime;
        }

        public java.lang.String getCreateTime() {
            return createTime;
        }

        /**
         * Declared after its getter, but the constructor fills it like the other fields.
         */
        private java.lang.String createTime;

        public java.lang.String getBuildingNo() {
            return buildingNo;
        }

        public java.lang.String getHouseNo() {
            return houseNo;
        }

        public java.lang.String getName() {
            return name;
        }

        public java.lang.String getPhoneNumber() {
            return phoneNumber;
        }

        public void setBuildingNo(java.lang.String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setHouseNo(java.lang.String houseNo) {
            this.houseNo = houseNo;
        }

        public void setName(java.lang.String name) {
            this.name = name;
        }

        public void setPhoneNumber(java.lang.String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setStartTime(java.lang.String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(java.lang.String endTime) {
            this.endTime = endTime;
        }

        public void setCreateTime(java.lang.String createTime) {
            this.createTime = createTime;
        }

        /**
         * A null argument leaves every field null, while a non-null object with missing keys gives
         * empty strings instead, so callers may need to handle both.
         */
        public VehicleOwnerBean(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                buildingNo = jsonObject.optString("buildingNo");
                houseNo = jsonObject.optString("houseNo");
                phoneNumber = jsonObject.optString("phoneNumber");
                startTime = jsonObject.optString("startTime");
                endTime = jsonObject.optString("endTime");
                createTime = jsonObject.optString("createTime");

            }

        }
    }

    /**
     * Visitor entry carrying only a name and a phone number; the same null-versus-empty rule as
     * for owner entries applies.
     */
    public static class VisitPeopleBean {

        private java.lang.String name;
        private java.lang.String phoneNumber;

        public java.lang.String getName() {
            return name;
        }

        public java.lang.String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(java.lang.String name) {
            this.name = name;
        }

        public void setPhoneNumber(java.lang.String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * A null argument, as passed for a non-object array element, leaves both strings null.
         */
        public VisitPeopleBean(JSONObject jsonObject) {
            if (jsonObject != null) {
                name = jsonObject.optString("name");
                phoneNumber = jsonObject.optString("phoneNumber");
            }

        }
    }

    /**
     * Throws JSONException when the text is not a JSON object; after that nothing here fails,
     * because every lookup uses the opt accessors and both nested beans accept null.
     */
    public QueryPersonByCarResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        type = jsonObject.optString("type");

        // The owner and visitor arrays are read independently, so a response may fill either list,
        // both or neither.
        JSONArray vehicleOwners_arr = jsonObject.optJSONArray("vehicleOwners");

        if (vehicleOwners_arr != null) {
            int len_vehicleOwners = vehicleOwners_arr.length();
            for (int i = 0; i < len_vehicleOwners; i++) {
                // For an array of one object and one number, two owners result: the first filled,
                // the second with all fields null because optJSONObject returns null for the
                // number.
                vehicleOwners.add(new VehicleOwnerBean(vehicleOwners_arr.optJSONObject(i)));
            }
        }

        JSONArray visitPeople_arr = jsonObject.optJSONArray("visitPeople");

        if (visitPeople_arr != null) {
            int len_visitPeople = visitPeople_arr.length();
            for (int i = 0; i < len_visitPeople; i++) {
                // Same per-element rule as for owners: the list length equals the array length,
                // and non-object elements give visitors with null fields.
                visitPeople.add(new VisitPeopleBean(visitPeople_arr.optJSONObject(i)));
            }
        }
    }
}
