/*
 * Parses a JSON response string about one vehicle into a result object. The object holds a status
 * pair, an optional vehicle record and three lists: people, pass events and temporary records. All
 * parsing happens once, in the outer constructor. It reads the top-level keys and hands each
 * nested object or array element to the constructor of the matching bean, and the nested beans
 * only read flat fields from the object they are given. After construction the object is a plain
 * holder whose getters and setters expose and replace the parsed state directly.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryVehicleDetailByVehicleNumResult implements Serializable {

    private String msg;
    private String ret;
    /**
     * Left null when the response has no "vehicle" key or its value is not a JSON object, so
     * callers of getVehicle must check for null; unlike the lists below, it has no empty default.
     */
    private VehicleBean vehicle;
    /**
     * These three lists start empty and stay empty when their keys are absent, so the getters
     * return null only if a setter has passed null in.
     */
    private List<MemberListResultBean.PersonnelInformationListBean> personnelInformationList = new ArrayList<>();
    private List<VehiclePassDataListBean> vehiclePassDataList = new ArrayList<>();
    private List<TempRecordListBean> tempRecordList = new ArrayList<>();

    /**
     * Throws JSONException only when the string itself is not valid JSON object text. Missing or
     * mistyped keys never throw, because every read uses the opt methods, which fall back to an
     * empty string, 0 or null.
     */
    public QueryVehicleDetailByVehicleNumResult(String response) throws JSONException{

        JSONObject object = new JSONObject(response);
        msg = object.optString("msg");
        ret = object.optString("ret");
        // optJSONObject returns null both for an absent key and for a value of another type, such
        // as a string, so either case leaves vehicle null; the object is looked up twice, once for
        // the test and once for the constructor.
        if(object.optJSONObject("vehicle") != null){
            vehicle = new VehicleBean(object.optJSONObject("vehicle"));
        }
        JSONArray personList = object.optJSONArray("personnelInformationList");
        if(personList != null){
            // The length is read once into len, and each element is fetched with optJSONObject, so
            // an element that is not an object reaches the bean constructor as null.
            for(int i = 0,len = personList.length(); i < len; i ++){
                personnelInformationList.add(new MemberListResultBean.PersonnelInformationListBean(personList.optJSONObject(i)));
            }
        }
        JSONArray passDataList = object.optJSONArray("vehiclePassDataList");
        if(passDataList != null){
            for(int i = 0,len = passDataList.length(); i < len; i ++){
                // VehiclePassDataListBean ignores a null object, so a non-object element still
                // adds one entry with every field at its default instead of being skipped. For an
                // array of three items where one is a string, the list ends with three beans.
                vehiclePassDataList.add(new VehiclePassDataListBean(passDataList.optJSONObject(i)));
            }
        }
        JSONArray tempRecordArray = object.optJSONArray("tempRecordList");
        if(tempRecordArray != null){
            for(int i = 0,len = tempRecordArray.length(); i < len; i ++){
                // Same pattern as the two loops above: the list keeps the array's order and
                // length.
                tempRecordList.add(new TempRecordListBean(tempRecordArray.optJSONObject(i)));
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the live list rather than a copy, so changes the caller makes are seen by this
     * object.
     */
    public List<MemberListResultBean.PersonnelInformationListBean> getPersonnelInformationList() {
        return personnelInformationList;
    }

    public String getRet() {
        return ret;
    }

    public List<TempRecordListBean> getTempRecordList() {
        return tempRecordList;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    public List<VehiclePassDataListBean> getVehiclePassDataList() {
        return vehiclePassDataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Replaces the list reference outright; passing null makes the getter return null.
     */
    public void setPersonnelInformationList(List<MemberListResultBean.PersonnelInformationListBean> personnelInformationList) {
        this.personnelInformationList = personnelInformationList;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setTempRecordList(List<TempRecordListBean> tempRecordList) {
        this.tempRecordList = tempRecordList;
    }

    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehiclePassDataList(List<VehiclePassDataListBean> vehiclePassDataList) {
        this.vehiclePassDataList = vehiclePassDataList;
    }

    /**
     * Flat record built from the "vehicle" object. Int fields become 0 and text fields become
     * empty strings when their keys are missing.
     */
    public static class VehicleBean implements Serializable{

        private String address;
        private int houseNoId;
        private int timesOfMonth;
        private int timesOfWeek;
        private int type;
        private String vehicleImgPath;

        public VehicleBean(JSONObject object){
            // A null object leaves every int at 0 and both strings null, which differs from the
            // empty string optString yields for a missing key.
            if(object != null){
                type = object.optInt("type");
                timesOfWeek = object.optInt("timesOfWeek");
                timesOfMonth = object.optInt("timesOfMonth");
                vehicleImgPath = object.optString("vehicleImgPath");
                address = object.optString("address");
                houseNoId = object.optInt("houseNoId");
            }
        }

        public String getAddress() {
            return address;
        }

        public int getHouseNoId() {
            return houseNoId;
        }

        public int getTimesOfMonth() {
            return timesOfMonth;
        }

        public int getTimesOfWeek() {
            return timesOfWeek;
        }

        public int getType() {
            return type;
        }

        public String getVehicleImgPath() {
            return vehicleImgPath;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHouseNoId(int houseNoId) {
            this.houseNoId = houseNoId;
        }

        public void setTimesOfMonth(int timesOfMonth) {
            this.timesOfMonth = timesOfMonth;
        }

        public void setTimesOfWeek(int timesOfWeek) {
            this.timesOfWeek = timesOfWeek;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVehicleImgPath(String vehicleImgPath) {
            this.vehicleImgPath = vehicleImgPath;
        }
    }

    /**
     * One entry of "vehiclePassDataList". Each field is copied from the key of the same name, and
     * passTime is kept as the raw string from the response without parsing.
     */
    public static class VehiclePassDataListBean implements Serializable{

        private String plateId;
        private int flag;
        private int visitInfoId;
        private String passTime;
        private String visitAddress;
        private int tempVisitorId;

        private int houseNoId;

        public VehiclePassDataListBean(JSONObject object){
            if(object != null){
                plateId = object.optString("plateId");
                flag = object.optInt("flag");
                visitInfoId = object.optInt("visitInfoId");
                passTime = object.optString("passTime");
                visitAddress = object.optString("visitAddress");
                tempVisitorId = object.optInt("tempVisitorId");
                houseNoId = object.optInt("houseNoId");
            }
        }

        public int getFlag() {
            return flag;
        }

        public int getHouseNoId() {
            return houseNoId;
        }

        public String getPassTime() {
            return passTime;
        }

        public String getPlateId() {
            return plateId;
        }

        public int getTempVisitorId() {
            return tempVisitorId;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public int getVisitInfoId() {
            return visitInfoId;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setHouseNoId(int houseNoId) {
            this.houseNoId = houseNoId;
        }

        public void setPassTime(String passTime) {
            this.passTime = passTime;
        }

        public void setPlateId(String plateId) {
            this.plateId = plateId;
        }

        public void setTempVisitorId(int tempVisitorId) {
            this.tempVisitorId = tempVisitorId;
        }

        public void setVisitAddress(String visitAddress) {
            this.visitAddress = visitAddress;
        }

        public void setVisitInfoId(int visitInfoId) {
            this.visitInfoId = visitInfoId;
        }
    }

    /**
     * One entry of "tempRecordList"; like the other nested beans, it reads only its own flat keys
     * and nests nothing.
     */
    public static class TempRecordListBean implements Serializable{

        private String vehicleNumber;
        private String vehicleImg;
        private String createTime;
        private String visitAddress;
        private int houseNoId;
        private String phoneNumber;
        private String name;
        private int type;
        private int unitId;

        public TempRecordListBean(JSONObject object){
            // This null check lets the outer loop pass optJSONObject results straight through; the
            // fields then keep Java defaults, null strings and 0 ints.
            if(object != null){
                vehicleNumber = object.optString("vehicleNumber");
                vehicleImg = object.optString("vehicleImg");
                createTime = object.optString("createTime");
                visitAddress = object.optString("visitAddress");
                houseNoId = object.optInt("houseNoId");
                phoneNumber = object.optString("phoneNumber");
                name = object.optString("name");
                type = object.optInt("type");
                unitId = object.optInt("unitId");
            }
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getHouseNoId() {
            return houseNoId;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public int getType() {
            return type;
        }

        public int getUnitId() {
            return unitId;
        }

        public String getVehicleImg() {
            return vehicleImg;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHouseNoId(int houseNoId) {
            this.houseNoId = houseNoId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setVehicleImg(String vehicleImg) {
            this.vehicleImg = vehicleImg;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public void setVisitAddress(String visitAddress) {
            this.visitAddress = visitAddress;
        }
    }
}
