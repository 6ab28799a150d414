package com.syrorix.informationcollection.beans;

import com.heaven7.android.dragflowlayout.IDraggable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shift list reply of frequencyList: ret, msg and the shifts under "frequency".
 */
public class FrequencyListResultBean {
    private String ret;
    private String msg;
    private List<FrequencyBean> frequency = new ArrayList<>();

    public FrequencyListResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray jsonArray = jsonObject.optJSONArray("frequency");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                frequency.add(new FrequencyBean(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<FrequencyBean> getFrequency() {
        return frequency;
    }

    /**
     * One shift: start and end as "HH:mm", the hours it lasts and its colour "#RRGGBB". It is an
     * item of the shift picker's drag-flow list, where every shift can be dragged.
     */
    public static class FrequencyBean implements Serializable, IDraggable {
        private int id;
        private String name;
        private String startTime;
        private String endTime;
        private double hours;
        private String color;

        /** A null object leaves an empty shift. */
        public FrequencyBean(JSONObject jsonObject) throws JSONException {
            if (jsonObject != null) {
                id = jsonObject.optInt("id");
                name = jsonObject.optString("name");
                startTime = jsonObject.optString("startTime");
                endTime = jsonObject.optString("endTime");
                hours = jsonObject.optDouble("hours", 0);
                color = jsonObject.optString("color");
            }
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public double getHours() {
            return hours;
        }

        public String getColor() {
            return color;
        }

        @Override
        public boolean isDraggable() {
            return true;
        }
    }
}
