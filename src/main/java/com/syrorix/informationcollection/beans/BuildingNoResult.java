/*
 * Parses a service reply into a ret code, a message and a list of BuildingsBean entries, each
 * holding an id and a building number. The outer constructor takes the raw JSON text and builds
 * one BuildingsBean per element of the buildings array, in array order.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询当前登录用户的小区的楼号信息service返回的json数据表示的类
 */

public class BuildingNoResult {

    private String ret;
    private String msg;
    private List<BuildingsBean> buildings = new ArrayList<>();

    /**
     * Throws JSONException if the text is not a JSON object; a missing ret or msg becomes an empty
     * string rather than an error.
     */
    public BuildingNoResult(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // A missing or non-array buildings value leaves the list empty instead of throwing.
        JSONArray jsonArray = jsonObject.optJSONArray("buildings");
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // An element that is not an object comes back as a null JSONObject. It still
                // yields an entry, with id 0 and a null buildingNo, rather than being skipped.
                buildings.add(new BuildingsBean(jsonArray.optJSONObject(i)));
            }
        }
    }

    public List<BuildingsBean> getBuildings() {
        return buildings;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setBuildings(List<BuildingsBean> buildings) {
        this.buildings = buildings;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class BuildingsBean {
        private int id;
        private String buildingNo;

        public BuildingsBean(JSONObject jsonObject) {
            if (jsonObject != null) {
                id = jsonObject.optInt("id");
                buildingNo = jsonObject.optString("buildingNo");
            }
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public int getId() {
            return id;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
