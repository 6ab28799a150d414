/*
 * Parses a unit list response into UnitsBean entries, each holding the ids and names of a unit,
 * its building and its house. The parsing constructor fills the list from the units array. The
 * no-arg constructor and the setters allow building or replacing values by hand. Each entry also
 * carries a selected flag that JSON never sets.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitListResult {

    /**
     * units is already an empty list here, because field initializers run before the constructor
     * body. A missing units key leaves the list empty, and each non-object slot adds a UnitsBean
     * with default fields.
     */
    public UnitListResult(String rawData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawData);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray unitArray = jsonObject.optJSONArray("units");
        if (unitArray != null) {
            int size = unitArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject unitObject = unitArray.optJSONObject(i);
                UnitsBean unitsBean = new UnitsBean(unitObject);
                units.add(unitsBean);
            }
        }
    }
    private String ret;
    private String msg;
    private List<UnitsBean> units = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public List<UnitsBean> getUnits() {
        return units;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setUnits(List<UnitsBean> units) {
        this.units = units;
    }

    /**
     * ret and msg stay null here, while units is still an empty list.
     */
    public UnitListResult() {}

    public static class UnitsBean implements Serializable{

        /**
         * A null object leaves the ids at 0 and the names null. Otherwise, missing keys give 0 for
         * ids and empty strings for names.
         */
        public UnitsBean(JSONObject object) {
            if (object == null)
                return;
            this.id = object.optInt("id");
            this.name = object.optString("name");
            this.buildingNoId = object.optInt("buildingNoId");
            this.buildingNo = object.optString("buildingNo");
            this.houseNoId = object.optInt("houseNoId");
            this.houseNo = object.optString("houseNo");
        }

        private int id;
        private String name;
        private int buildingNoId;
        private int houseNoId;

        private String buildingNo;
        private String houseNo;
        /**
         * False after every parse; only setSelected changes it.
         */
        private boolean selected;

        public String getBuildingNo() {
            return buildingNo;
        }

        public int getBuildingNoId() {
            return buildingNoId;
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

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setBuildingNoId(int buildingNoId) {
            this.buildingNoId = buildingNoId;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


    }
}
