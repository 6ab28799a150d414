/*
 * Parses a JSON response into a status pair and one repair record, reusing the list-item bean from
 * RepairListResultBean for that record.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairDetailResultBean {

    private String msg;
    private String ret;
    private RepairListResultBean.RepairListBean repair = null;

    public RepairDetailResultBean(String response) throws JSONException{
        JSONObject object = new JSONObject(response);
        msg = object.optString("msg");
        ret = object.optString("ret");
        // The value from optJSONObject goes straight to the constructor, including null when
        // "repair" is absent or not an object. Whenever that constructor returns, repair holds a
        // new bean, so the field's null initializer is always replaced.
        repair = new RepairListResultBean.RepairListBean(object.optJSONObject("repair"));
    }

    public String getMsg() {
        return msg;
    }

    public RepairListResultBean.RepairListBean getRepair() {
        return repair;
    }

    public String getRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRepair(RepairListResultBean.RepairListBean repair) {
        this.repair = repair;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
