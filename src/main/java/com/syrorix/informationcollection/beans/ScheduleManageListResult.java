/*
 * Parses a schedule-list response. The constructor reads ret and msg and builds one
 * ScheduleListBean for each element of scheduleList. Each ScheduleListBean reads its scalar fields
 * and builds FrequencyListResultBean.FrequencyBean and Person entries from its own frequencyList
 * and personnelList arrays. All reads use org.json's lenient opt* accessors, so absent keys give
 * empty strings, zeros or empty lists. A JSONException comes from text that is not a JSON object;
 * ScheduleListBean's constructor is also declared to throw it, so the outer constructor passes it
 * on.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleManageListResult {
    /**
     * The constructor appears before the field declarations, but Java runs the field initializers
     * first, so scheduleList is already an empty list when elements are added.
     */
    public ScheduleManageListResult(String msg) throws JSONException {
        JSONObject jsonObject = new JSONObject(msg);
        // ret needs no this. because nothing shadows it, while msg does, since the parameter of
        // that name holds the whole response text.
        ret = jsonObject.optString("ret");
        this.msg = jsonObject.optString("msg");
        JSONArray scheduleList = jsonObject.optJSONArray("scheduleList");
        if (null != scheduleList) {
            int size = scheduleList.length();
            // A non-object element arrives as null and yields a ScheduleListBean with id, rule and
            // week 0, null strings and empty lists, so the list size matches the array length.
            for (int i = 0; i < size; i++) {
                this.scheduleList.add(new ScheduleListBean(scheduleList.optJSONObject(i)));
            }
        }
    }

    private String msg;
    private String ret;
    private List<ScheduleListBean> scheduleList = new ArrayList<>();

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public List<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setScheduleList(List<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * One schedule entry. frequencies and personnelNames are kept as the response's strings
     * alongside the parsed frequencyList and personnelList, and nothing here keeps the two forms
     * in step.
     */
    public static class ScheduleListBean implements Serializable {
        private int communityId;
        private String createdTime;
        private String endTime;
        private String frequencies;
        /**
         * Typed as ArrayList rather than List, so the getter and setter expose the concrete class.
         */
        private ArrayList<FrequencyListResultBean.FrequencyBean> frequencyList = new ArrayList<>();
        private int id;
        private String name;
        private ArrayList<Person> personnelList = new ArrayList<>();
        private String personnelNames;
        private int rule;
        private String startTime;
        private int week;

        /**
         * Declared to throw JSONException although the opt calls shown here do not, so callers,
         * including the outer constructor, must still handle it. A null object leaves every field
         * at its default.
         */
        public ScheduleListBean(JSONObject jsonObject) throws JSONException {
            if (null != jsonObject) {
                id = jsonObject.optInt("id");
                name = jsonObject.optString("name");
                rule = jsonObject.optInt("rule");
                week = jsonObject.optInt("week");
                startTime = jsonObject.optString("startTime");
                endTime = jsonObject.optString("endTime");
                personnelNames = jsonObject.optString("personnelNames");
                frequencies = jsonObject.optString("frequencies");
                communityId = jsonObject.optInt("communityId");
                createdTime = jsonObject.optString("createdTime");
                JSONArray frequencyList = jsonObject.optJSONArray("frequencyList");
                if (null != frequencyList) {
                    int size = frequencyList.length();
                    for (int i = 0; i < size; i++) {
                        // Each element, or null for a non-object one, is handed to the
                        // FrequencyBean constructor in array order.
                        this.frequencyList.add(new FrequencyListResultBean.FrequencyBean(frequencyList.optJSONObject(i)));
                    }
                }
                JSONArray personnelList = jsonObject.optJSONArray("personnelList");
                if (null != personnelList) {
                    int size = personnelList.length();
                    for (int i = 0; i < size; i++) {
                        // Persons are added in array order; a missing personnelList key leaves the
                        // list empty.
                        this.personnelList.add(new Person(personnelList.optJSONObject(i)));
                    }
                }
            }
        }

        public int getCommunityId() {
            return communityId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFrequencies() {
            return frequencies;
        }

        public ArrayList<FrequencyListResultBean.FrequencyBean> getFrequencyList() {
            return frequencyList;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the live list, so edits through it change this bean.
         */
        public ArrayList<Person> getPersonnelList() {
            return personnelList;
        }

        public String getPersonnelNames() {
            return personnelNames;
        }

        public int getRule() {
            return rule;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getWeek() {
            return week;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFrequencies(String frequencies) {
            this.frequencies = frequencies;
        }

        public void setFrequencyList(ArrayList<FrequencyListResultBean.FrequencyBean> frequencyList) {
            this.frequencyList = frequencyList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPersonnelList(ArrayList<Person> personnelList) {
            this.personnelList = personnelList;
        }

        public void setPersonnelNames(String personnelNames) {
            this.personnelNames = personnelNames;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }
}
