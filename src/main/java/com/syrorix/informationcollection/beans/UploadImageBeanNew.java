/*
 * Holds the server's reply to an image upload: a status string, a message, three path strings and
 * the image's pixel height and width. Either parsing constructor fills every field from one JSON
 * object; the String form first parses the text and throws JSONException if it is not a JSON
 * object. The no-argument constructor plus the setters let callers build one by hand.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageBeanNew {

    private String ret;
    private String msg;
    private String downloadPath;
    private String bigPath;
    private String smallPath;
    private int height;
    private int width;

    /**
     * Missing keys do not fail here: optString gives an empty string and optInt gives 0, so a
     * reply lacking "width" yields width 0.
     */
    public UploadImageBeanNew(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        downloadPath = jsonObject.optString("downloadPath");
        bigPath = jsonObject.optString("bigPath");
        smallPath = jsonObject.optString("smallPath");
        height = jsonObject.optInt("height");
        width = jsonObject.optInt("width");
    }

    public UploadImageBeanNew() {
    }

    public String getBigPath() {
        return bigPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getHeight() {
        return height;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public String getSmallPath() {
        return smallPath;
    }

    public int getWidth() {
        return width;
    }

    public void setBigPath(String bigPath) {
        this.bigPath = bigPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setSmallPath(String smallPath) {
        this.smallPath = smallPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Uses the same key mapping as the String constructor but takes an already parsed object, so
     * it never throws JSONException. The argument must not be null, since the first optString call
     * is made on it directly.
     */
    public UploadImageBeanNew(JSONObject jsonObject) {
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        downloadPath = jsonObject.optString("downloadPath");
        bigPath = jsonObject.optString("bigPath");
        smallPath = jsonObject.optString("smallPath");
        height = jsonObject.optInt("height");
        width = jsonObject.optInt("width");
    }
}
