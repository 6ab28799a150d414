/*
 * Parses a response carrying a single alarm: it reads ret and msg, then gives the alarm object to
 * the AlarmsBean parser of the list result, so this alarm has the same shape as each list entry.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class SmokeSensorReportDetailResultBean {

    /**
     * A missing alarm key still yields a non-null AlarmsBean whose fields are all defaults.
     */
    public SmokeSensorReportDetailResultBean(String rawData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawData);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");

        JSONObject alarmObject = jsonObject.optJSONObject("alarm");
        alarm = new SmokeSensorReportListResultBean.AlarmsBean(alarmObject);
    }

    private String ret;
    private String msg;
    SmokeSensorReportListResultBean.AlarmsBean alarm;

    public SmokeSensorReportListResultBean.AlarmsBean getAlarm() {
        return alarm;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setAlarm(SmokeSensorReportListResultBean.AlarmsBean alarm) {
        this.alarm = alarm;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }


}
