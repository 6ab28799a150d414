/*
 * Parses a reply's raw JSON into ret, msg and a boolean result. The constructor throws
 * JSONException on text that is not a JSON object, and missing keys give empty strings and false.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册 (校验手机号码是否已注册) 时service返回的json数据表示的类
 */

public class CheckPhoneNumResultBean {

    private String ret;
    private String msg;
    private boolean result;

    public CheckPhoneNumResultBean(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // optBoolean also accepts the strings true and false in any case; any other value reads as
        // false.
        result = jsonObject.optBoolean("result");
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public boolean isResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
