/*
 * Parses a JSON response into a status pair and a list of people, each carrying a list of
 * vehicles. The outer constructor walks the "personnelInformationList" array and builds one
 * PersonnelInformationListBean per element. Each of those walks its own "vehicles" array to build
 * VehiclesBean entries, giving a two-level tree that mirrors the JSON. None of these classes
 * implements Serializable.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecgnizedUserInfoList {
    /**
     * Never null after construction: an absent key, or a value that is not an array, leaves it
     * empty.
     */
    private List<PersonnelInformationListBean> personnelInformationList = new ArrayList<>();
    private String ret;
    private String msg;

    /**
     * Only text that is not a valid JSON object makes this throw; every read below uses the opt
     * methods.
     */
    public RecgnizedUserInfoList(String response) throws JSONException{
        JSONObject object = new JSONObject(response);
        ret = object.optString("ret");
        msg = object.optString("msg");
        JSONArray personInfoList = object.optJSONArray("personnelInformationList");
        if(personInfoList != null){
            for(int i = 0,len = personInfoList.length(); i < len; i ++){
                // A non-object element yields null from optJSONObject, which the bean constructor
                // tolerates, producing an entry with id 0, identity 0 and null strings.
                PersonnelInformationListBean bean = new PersonnelInformationListBean(personInfoList.optJSONObject(i));
                personnelInformationList.add(bean);
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public List<PersonnelInformationListBean> getPersonnelInformationList() {
        return personnelInformationList;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPersonnelInformationList(List<PersonnelInformationListBean> personnelInformationList) {
        this.personnelInformationList = personnelInformationList;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class PersonnelInformationListBean {

        private String buildingNo;
        private String houseNo;
        private int id;
        private int identity;
        private String name;
        /**
         * Filled only from the "vehicles" array of this person's object. It stays empty when that
         * key is missing, and also when the whole object is null.
         */
        private List<VehiclesBean> vehicles = new ArrayList<>();

        /**
         * A missing or non-numeric id or identity becomes 0, so a real 0 cannot be told apart from
         * an absent value.
         */
        public PersonnelInformationListBean(JSONObject object) {
            if(object != null){
                id = object.optInt("id");
                name = object.optString("name");
                identity = object.optInt("identity");
                buildingNo = object.optString("buildingNo");
                houseNo = object.optString("houseNo");

                JSONArray vehiPartJson = object.optJSONArray("vehicles");
                if(vehiPartJson != null){
                    for(int i = 0,len = vehiPartJson.length(); i < len; i ++){
                        // Same null tolerance as one level up: a non-object entry in "vehicles"
                        // still adds a VehiclesBean with type 0 and a null vehicleNumber.
                        VehiclesBean vehiclesBean = new VehiclesBean(vehiPartJson.optJSONObject(i));
                        vehicles.add(vehiclesBean);
                    }
                }
            }
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public String getHouseNo() {
            return houseNo;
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

        /**
         * Returns the live list, shared with the caller.
         */
        public List<VehiclesBean> getVehicles() {
            return vehicles;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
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

        public void setVehicles(List<VehiclesBean> vehicles) {
            this.vehicles = vehicles;
        }

        public static class VehiclesBean {

            private int type;
            private String vehicleNumber;

            public VehiclesBean(JSONObject object) {
                if(object != null){
                    type = object.optInt("type");
                    vehicleNumber = object.optString("vehicleNumber");
                }
            }

            public int getType() {
                return type;
            }

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVehicleNumber(String vehicleNumber) {
                this.vehicleNumber = vehicleNumber;
            }
        }
    }
}
