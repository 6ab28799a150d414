/*
 * Parses a JSON response holding a status pair and a single count.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairCountResult {

    private int count;
    private String msg;
    private String ret;

    public RepairCountResult(String response) throws JSONException{
        JSONObject object = new JSONObject(response);
        ret = object.optString("ret");
        msg = object.optString("msg");
        // optInt gives 0 when "count" is missing or not a number, so a reported zero and an absent
        // count look the same; only malformed JSON text throws, from the JSONObject constructor.
        count = object.optInt("count");
    }

    public int getCount() {
        return count;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
