/*
 * Parses a JSON reply into ret, msg and an id. The constructor throws JSONException only if the
 * text is not a JSON object. An absent key gives an empty string or 0, so an id of 0 can also mean
 * the reply carried no id.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralResultBean {

    /**
     * id : 16
     * msg :
     * ret : 0
     */

    private String ret;
    private String msg;
    private int id;

    public GeneralResultBean(String resultBean) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultBean);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        id = jsonObject.optInt("id");

    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
