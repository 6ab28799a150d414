/*
 * Parses an alarm list response. The constructor reads ret and msg, then builds one AlarmsBean per
 * slot of the alarms array. Each AlarmsBean in turn builds a SmokeSensorBean and a TreatResultBean
 * from its nested objects. All three nested types are Serializable and hold only strings, ints and
 * each other, so a parsed alarm can be passed whole through Java serialization. The detail result
 * reuses AlarmsBean for its single alarm.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmokeSensorReportListResultBean {

    /**
     * alarms is already an empty list when this body runs, because field initializers run before
     * the constructor body whatever their place in the source. A missing alarms key leaves the
     * list empty. A non-object slot still adds an AlarmsBean with default fields, so the list size
     * always equals the array length.
     */
    public SmokeSensorReportListResultBean(String rawData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawData);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");

        JSONArray alarmsArray = jsonObject.optJSONArray("alarms");
        if (alarmsArray != null) {
            int size = alarmsArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject alarmObject = alarmsArray.optJSONObject(i);
                AlarmsBean alarmsBean = new AlarmsBean(alarmObject);
                alarms.add(alarmsBean);
            }
        }
    }
    private String ret;
    private String msg;

    private List<AlarmsBean> alarms = new ArrayList<>();

    public List<AlarmsBean> getAlarms() {
        return alarms;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setAlarms(List<AlarmsBean> alarms) {
        this.alarms = alarms;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public static class AlarmsBean implements Serializable {

        /**
         * A null object returns early, leaving smokeSensor and treatResult null. Otherwise both
         * are always created, each with default fields when its key is missing.
         */
        public AlarmsBean(JSONObject object) {

            if (object == null)
                return;

            this.id = object.optInt("id");
            this.alarmTime = object.optString("alarmTime");
            this.state = object.optString("state");
            JSONObject sensorObject = object.optJSONObject("smokeSensor");
            this.smokeSensor = new SmokeSensorBean(sensorObject);
            JSONObject resultObject = object.optJSONObject("treatResult");
            this.treatResult = new TreatResultBean(resultObject);
        }

        private int id;
        private String alarmTime;
        private SmokeSensorBean smokeSensor;
        private String state;
        private TreatResultBean treatResult;

        public String getAlarmTime() {
            return alarmTime;
        }

        public int getId() {
            return id;
        }

        public SmokeSensorBean getSmokeSensor() {
            return smokeSensor;
        }

        public String getState() {
            return state;
        }

        public TreatResultBean getTreatResult() {
            return treatResult;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSmokeSensor(SmokeSensorBean smokeSensor) {
            this.smokeSensor = smokeSensor;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTreatResult(TreatResultBean treatResult) {
            this.treatResult = treatResult;
        }

        /**
         * Location and device id of the sensor behind an alarm. deviceId is read with optInt, so a
         * missing or non-numeric value gives 0.
         */
        public static class SmokeSensorBean implements Serializable {

            public SmokeSensorBean(JSONObject object) {

                if (object == null)
                    return;

                this.buildingNo = object.optString("buildingNo");
                this.address = object.optString("address");
                this.deviceId = object.optInt("deviceId");
            }

            private String buildingNo;
            private String address;
            private int deviceId;

            public String getAddress() {
                return address;
            }

            public String getBuildingNo() {
                return buildingNo;
            }

            public int getDeviceId() {
                return deviceId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBuildingNo(String buildingNo) {
                this.buildingNo = buildingNo;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }
        }

        public static class TreatResultBean implements Serializable {

            /**
             * The int field treatResult comes from the treatResult key inside the treatResult
             * object. It is separate from the AlarmsBean field of the same name, which holds this
             * whole bean.
             */
            public TreatResultBean(JSONObject object) {

                if (object == null)
                    return;

                this.startTime = object.optString("startTime");
                this.endTime = object.optString("endTime");
                this.fireStrength = object.optInt("fireStrength");
                this.treatResult = object.optInt("treatResult");
                this.alarmDes = object.optString("alarmDes");
            }

            private String startTime;
            private String endTime;
            private int fireStrength;
            private int treatResult;
            private String alarmDes;

            public String getAlarmDes() {
                return alarmDes;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getFireStrength() {
                return fireStrength;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getTreatResult() {
                return treatResult;
            }

            public void setAlarmDes(String alarmDes) {
                this.alarmDes = alarmDes;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setFireStrength(int fireStrength) {
                this.fireStrength = fireStrength;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTreatResult(int treatResult) {
                this.treatResult = treatResult;
            }
        }
    }
}
