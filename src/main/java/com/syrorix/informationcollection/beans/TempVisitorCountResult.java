/*
 * Parses a response holding ret, msg and the unTreatNumber integer. That integer is exposed
 * through getCount and setCount rather than under its own name.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class TempVisitorCountResult {

    /**
     * A missing or non-numeric unTreatNumber gives a count of 0, and missing ret or msg keys give
     * empty strings.
     */
    public TempVisitorCountResult(String rawData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawData);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        unTreatNumber = jsonObject.optInt("unTreatNumber");
    }
    private String ret;
    private String msg;
    private int unTreatNumber;

    public int getCount() {
        return unTreatNumber;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setCount(int unTreatNumber) {
        this.unTreatNumber = unTreatNumber;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
