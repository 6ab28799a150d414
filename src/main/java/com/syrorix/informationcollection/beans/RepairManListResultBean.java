/*
 * Parses a JSON response into its msg and ret strings and a list of CommonUserBean entries, one
 * for each element of the repairmen array. A missing array leaves the list empty, and text that is
 * not a JSON object throws JSONException.
 */
package com.syrorix.informationcollection.beans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairManListResultBean {
    private String msg;
    private String ret;
    private List<CommonUserBean> repairmen = new ArrayList<>();

    public RepairManListResultBean(String msg) throws JSONException {
        JSONObject jsonObject = new JSONObject(msg);
        this.msg = jsonObject.optString("msg");
        this.ret = jsonObject.optString("ret");
        JSONArray repairmen = jsonObject.optJSONArray("repairmen");
        if(null != repairmen){
            int i = 0;
            // Non-object elements reach CommonUserBean as null but still add an entry, so the list
            // size equals the array length.
            for(int size = repairmen.length(); i < size; i++){
                this.repairmen.add(new CommonUserBean(repairmen.optJSONObject(i)));
            }
        }
    }

    public String getMsg() {
        return msg;
    }

    public List<CommonUserBean> getRepairmen() {
        return repairmen;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRepairmen(List<CommonUserBean> repairmen) {
        this.repairmen = repairmen;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
