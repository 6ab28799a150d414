/*
 * Parses an upload response into the ret, msg and face strings. Missing keys become empty strings
 * through optString, while the no-arg constructor leaves all three null, so a caller testing for
 * "no value" must handle both.
 */
package com.syrorix.informationcollection.beans;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageBean implements Serializable
{

    private String msg;
    private String face;
    private String ret;

    public UploadImageBean(String rawData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawData);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        face = jsonObject.optString("face");
    }

    public String getFace()
    {
        return face;
    }

    public String getMsg()
    {
        return msg;
    }

    public String getRet()
    {
        return ret;
    }

    public void setFace(String face)
    {
        this.face = face;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setRet(String ret)
    {
        this.ret = ret;
    }

    public UploadImageBean() {}
}
