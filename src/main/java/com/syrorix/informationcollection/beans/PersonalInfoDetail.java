/*
 * Turns a JSON response about one person into a nested, serializable object tree. The outer
 * constructor parses the response text and reads the status strings. Only when a
 * personnelInformation object is present does it hand that object to the person constructor. The
 * person constructor in turn builds a unit object and one vehicle object per element of the
 * vehicles array. Every field is read with the org.json opt accessors, so missing string keys
 * become empty strings and missing numeric keys become 0. The no-argument constructors and the
 * setters let the same classes be filled by hand instead of from JSON.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result wrapper whose personnelInformation stays null whenever the response lacks that object or
 * holds a non-object value under that key.
 */
public class PersonalInfoDetail implements Serializable{


    /**
     * Status code kept as a string; after parsing it is an empty string rather than null when the
     * key is absent, while the no-argument constructor leaves it null.
     */
    private java.lang.String ret;
    private java.lang.String msg;
    private PersonnelInformationBean personnelInformation;
    /**
     * Leaves every field null; used when the object is assembled through setters rather than
     * parsed.
     */
    public PersonalInfoDetail(){}


    public java.lang.String getMsg() {
        return msg;
    }

    public PersonnelInformationBean getPersonnelInformation() {
        return personnelInformation;
    }

    public java.lang.String getRet() {
        return ret;
    }

    public void setMsg(java.lang.String msg) {
        this.msg = msg;
    }

    public void setPersonnelInformation(PersonnelInformationBean personnelInformation) {
        this.personnelInformation = personnelInformation;
    }

    public void setRet(java.lang.String ret) {
        this.ret = ret;
    }

    /**
     * Throws JSONException when the text is not a JSON object, so callers must handle malformed
     * responses; valid JSON lacking every key still succeeds and yields empty ret and msg.
     */
    public PersonalInfoDetail(String json)throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // optJSONObject returns null both for a missing key and for a non-object value such as a
        // string or a JSON null, so in either case the field stays null and callers must check it
        // before reading person details.
        if (jsonObject.optJSONObject("personnelInformation") != null) {
            personnelInformation = new PersonnelInformationBean(jsonObject.optJSONObject("personnelInformation"));
        }
    }



    /**
     * Person record; a null JSONObject leaves its fields at Java defaults (0 and null), unlike
     * parsing, which gives 0 and empty strings for missing keys.
     */
    public static class PersonnelInformationBean implements Serializable{

        /**
         * Numeric ids here read as 0 when the key is missing or not numeric, so a real 0 cannot be
         * told apart from an absent value.
         */
        private int id;
        private java.lang.String name;
        private java.lang.String idnumber;
        private java.lang.String phoneNumber;
        private int communityId;
        private java.lang.String telephone;
        private int identity;
        private java.lang.String identityDes;
        private java.lang.String subIdentityDes;
        private int subIdentity;

        /**
         * Times are kept as the raw strings from the response; nothing here parses or validates
         * them, so format checks belong to the code that reads them.
         */
        private java.lang.String effectTime;
        private int buildingNoId;
        private int houseNoId;
        private java.lang.String buildingNo;
        private java.lang.String houseNo;
        private int idnumberType;
        private java.lang.String face;

        private java.lang.String face1;
        private java.lang.String startTime;
        private int state;
        private int unitId;
        private UnitListResult.UnitsBean unit;
        private java.lang.String endTime;
        private int operatorId;
        /**
         * Created at declaration so the parser can append to it and so getVehicles returns an
         * empty list, not null, for a person without vehicles; setVehicles replaces the reference
         * and can put null back.
         */
        private java.util.List<VehiclesBean> vehicles = new ArrayList<VehiclesBean>();



        public java.lang.String getBuildingNo() {
            return buildingNo;
        }

        public int getBuildingNoId() {
            return buildingNoId;
        }

        public int getCommunityId() {
            return communityId;
        }

        public java.lang.String getEffectTime() {
            return effectTime;
        }

        public java.lang.String getEndTime() {
            return endTime;
        }

        public java.lang.String getFace() {
            return face;
        }

        public java.lang.String getFace1() {
            return face1;
        }

        public java.lang.String getHouseNo() {
            return houseNo;
        }

        public int getHouseNoId() {
            return houseNoId;
        }

        public int getId() {
            return id;
        }

        public int getIdentity() {
            return identity;
        }

        public java.lang.String getIdentityDes() {
            return identityDes;
        }

        public java.lang.String getIdnumber() {
            return idnumber;
        }

        public int getIdnumberType() {
            return idnumberType;
        }

        public java.lang.String getName() {
            return name;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public java.lang.String getPhoneNumber() {
            return phoneNumber;
        }

        public java.lang.String getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public int getSubIdentity() {
            return subIdentity;
        }

        public java.lang.String getSubIdentityDes() {
            return subIdentityDes;
        }

        public java.lang.String getTelephone() {
            return telephone;
        }

        public UnitListResult.UnitsBean getUnit() {
            return unit;
        }

        public int getUnitId() {
            return unitId;
        }

        /**
         * Returns the stored list itself, so changes made by the caller are seen through this
         * object.
         */
        public java.util.List<VehiclesBean> getVehicles() {
            return vehicles;
        }

        public void setBuildingNo(java.lang.String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setBuildingNoId(int buildingNoId) {
            this.buildingNoId = buildingNoId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setEffectTime(java.lang.String effectTime) {
            this.effectTime = effectTime;
        }

        public void setEndTime(java.lang.String endTime) {
            this.endTime = endTime;
        }

        public void setFace(java.lang.String face) {
            this.face = face;
        }

        public void setFace1(java.lang.String face1) {
            this.face1 = face1;
        }

        public void setHouseNo(java.lang.String houseNo) {
            this.houseNo = houseNo;
        }

        public void setHouseNoId(int houseNoId) {
            this.houseNoId = houseNoId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public void setIdentityDes(java.lang.String identityDes) {
            this.identityDes = identityDes;
        }

        public void setIdnumber(java.lang.String idnumber) {
            this.idnumber = idnumber;
        }

        public void setIdnumberType(int idnumberType) {
            this.idnumberType = idnumberType;
        }

        public void setName(java.lang.String name) {
            this.name = name;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setPhoneNumber(java.lang.String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setStartTime(java.lang.String startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSubIdentity(int subIdentity) {
            this.subIdentity = subIdentity;
        }

        public void setSubIdentityDes(java.lang.String subIdentityDes) {
            this.subIdentityDes = subIdentityDes;
        }

        public void setTelephone(java.lang.String telephone) {
            this.telephone = telephone;
        }

        public void setUnit(UnitListResult.UnitsBean unit) {
            this.unit = unit;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setVehicles(java.util.List<VehiclesBean> vehicles) {
            this.vehicles = vehicles;
        }



        /**
         * Leaves vehicles as an empty list and every other field at its Java default.
         */
        public PersonnelInformationBean() {
        }

        /**
         * One vehicle entry; a null JSONObject, which the person parser passes for array elements
         * that are not objects, leaves the numbers at 0 and the strings null.
         */
        public static class VehiclesBean implements Serializable{

            private int id;
            private int personnelInformationId;
            private int type;
            private java.lang.String vumber;
            private java.lang.String vehicleNumber;
            private java.lang.String parkingSpace;

            public VehiclesBean(JSONObject jsonObject) {
                if (jsonObject != null) {
                    id = jsonObject.optInt("id");
                    personnelInformationId = jsonObject.optInt("personnelInformationId");
                    type = jsonObject.optInt("type");
                    // Missing vehicleNumber or parkingSpace keys give empty strings here, while a
                    // null source object leaves them null, so readers may see either.
                    vehicleNumber = jsonObject.optString("vehicleNumber");
                    parkingSpace = jsonObject.optString("parkingSpace");
                }

            }

            public int getId() {
                return id;
            }

            public java.lang.String getParkingSpace() {
                return parkingSpace;
            }

            public int getPersonnelInformationId() {
                return personnelInformationId;
            }

            public int getType() {
                return type;
            }

            public java.lang.String getVehicleNumber() {
                return vehicleNumber;
            }

            public java.lang.String getVumber() {
                return vumber;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setParkingSpace(java.lang.String parkingSpace) {
                this.parkingSpace = parkingSpace;
            }

            public void setPersonnelInformationId(int personnelInformationId) {
                this.personnelInformationId = personnelInformationId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setVehicleNumber(java.lang.String vehicleNumber) {
                this.vehicleNumber = vehicleNumber;
            }

            public void setVumber(java.lang.String vumber) {
                this.vumber = vumber;
            }



            /**
             * Used when a vehicle is built through setters; every field keeps its Java default.
             */
            public VehiclesBean() {
            }
        }


        /**
         * Copies each listed key into its field and then expands the vehicles array; fields not
         * read here keep their defaults or whatever a setter assigned.
         */
        public PersonnelInformationBean(JSONObject json) {
            if(json!=null){
                id = json.optInt("id");
                name = json.optString("name");
                idnumber = json.optString("idnumber");
                phoneNumber = json.optString("phoneNumber");
                communityId = json.optInt("communityId");
                telephone = json.optString("telephone");
                identity = json.optInt("identity");
                identityDes = json.optString("identityDes");
                subIdentityDes = json.optString("subIdentityDes");
                subIdentity = json.optInt("subIdentity");
                effectTime = json.optString("effectTime");
                buildingNoId = json.optInt("buildingNoId");
                houseNoId = json.optInt("houseNoId");
                buildingNo = json.optString("buildingNo");
                houseNo = json.optString("houseNo");
                idnumberType = json.optInt("idnumberType");
                face = json.optString("face");
                startTime = json.optString("startTime");
                state = json.optInt("state");
                unitId = json.optInt("unitId");
                // A new UnitListResult.UnitsBean is assigned on every parse, whether or not the
                // response holds a unit object; the argument is null when it does not.
                unit = new UnitListResult.UnitsBean(json.optJSONObject("unit"));
                endTime = json.optString("endTime");
                operatorId = json.optInt("operatorId");

                // optJSONArray returns null for an absent or non-array vehicles value, which the
                // check below turns into an empty list.
                JSONArray vehicles_array = json.optJSONArray("vehicles");

                if (vehicles_array != null) {
                    int vehicles_len = vehicles_array.length();
                    // Array order is kept; for example an array of two objects and one string
                    // yields three entries, the last with default fields because optJSONObject
                    // returns null for the string.
                    for (int i = 0; i < vehicles_len; i++) {
                        // Appends to the list created at declaration, so one parse gives exactly
                        // as many entries as the array has elements.
                        vehicles.add(new VehiclesBean(vehicles_array.optJSONObject(i)));
                    }
                }
            }
        }
    }
}
