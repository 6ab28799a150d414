/*
 * Parses a scheduling reply with org.json: the constructor reads ret, msg and the datalist array,
 * and each DatalistBean in turn parses its person's scheduling and frequencyCount arrays into
 * SchedulingBean and FrequencyCountBean lists. Only malformed top-level JSON throws. Absent arrays
 * leave empty lists, and elements that are not objects still become beans with default values, so
 * every list's size equals its array's length.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The schedulingList reply: under "datalist" one entry per person with the shift of each day of
 * the asked range and the count of days per shift.
 */
public class PersonScheduleListResultBean {
    private String ret;
    private String msg;
    private List<DatalistBean> datalist = new ArrayList<>();

    public PersonScheduleListResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        JSONArray jsonArray = jsonObject.optJSONArray("datalist");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                datalist.add(new DatalistBean(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        private String personnelName;
        private List<SchedulingBean> scheduling = new ArrayList<>();
        private List<FrequencyCountBean> frequencyCount = new ArrayList<>();

        public DatalistBean(JSONObject jsonObject) {
            // A non-object element arrives here as null; returning leaves personnelName null and
            // both lists empty.
            if (jsonObject == null) {
                return;
            }
            personnelName = jsonObject.optString("personnelName");
            JSONArray days = jsonObject.optJSONArray("scheduling");
            // The null test sits in the loop condition, so an absent array runs the loop zero
            // times.
            for (int i = 0; days != null && i < days.length(); i++) {
                // Days are kept in array order; nothing here sorts them by frequencyDate or checks
                // that there is one per day of the range.
                scheduling.add(new SchedulingBean(days.optJSONObject(i)));
            }
            JSONArray counts = jsonObject.optJSONArray("frequencyCount");
            for (int i = 0; counts != null && i < counts.length(); i++) {
                // The counts are taken as sent, not computed from scheduling, so nothing checks
                // that they add up to the number of days.
                frequencyCount.add(new FrequencyCountBean(counts.optJSONObject(i)));
            }
        }

        public String getPersonnelName() {
            return personnelName;
        }

        public List<SchedulingBean> getScheduling() {
            return scheduling;
        }

        public List<FrequencyCountBean> getFrequencyCount() {
            return frequencyCount;
        }

        /** One day: the shift's id (0 = no shift that day), name and colour, and the date. */
        public static class SchedulingBean {
            private int id;
            private String frequencyName;
            private String color;
            private String frequencyDate;

            public SchedulingBean(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Missing keys give id 0 and empty strings; a null object instead leaves id 0
                    // and the strings null.
                    id = jsonObject.optInt("id");
                    frequencyName = jsonObject.optString("frequencyName");
                    color = jsonObject.optString("color");
                    frequencyDate = jsonObject.optString("frequencyDate");
                }
            }

            public int getId() {
                return id;
            }

            public String getFrequencyName() {
                return frequencyName;
            }

            public String getColor() {
                return color;
            }

            public String getFrequencyDate() {
                return frequencyDate;
            }
        }

        /** How many days of the range a shift fills. */
        public static class FrequencyCountBean {
            private String frequencyName;
            private int count;

            public FrequencyCountBean(JSONObject jsonObject) {
                if (jsonObject != null) {
                    frequencyName = jsonObject.optString("frequencyName");
                    // A missing count reads as 0.
                    count = jsonObject.optInt("count");
                }
            }

            public String getFrequencyName() {
                return frequencyName;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
