/*
 * Parses the version-update reply into a status, a message and a VersionBean describing the
 * offered build. That build carries a version code, name, size, release message, download URL, an
 * MD5 print, package info and whether the update is forced. The outer constructor throws
 * JSONException only when the text itself is not a JSON object; a missing "version" still produces
 * a VersionBean.
 */
package com.syrorix.informationcollection.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类的作用是：版本更新bean
 */
public class VersionResultBean {

    /**
     * ret : string
     * msg : string
     */

    private String ret;
    private String msg;
    private VersionBean version;

    public VersionResultBean(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        ret = jsonObject.optString("ret");
        msg = jsonObject.optString("msg");
        // optJSONObject returns null when "version" is missing, and VersionBean accepts that.
        // getVersion is therefore non-null after construction unless setVersion replaces it.
        version = new VersionBean(jsonObject.optJSONObject("version"));
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public VersionBean getVersion() {
        return version;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public static class VersionBean {
        /**
         * versionCode : 1776582286
         * size : 923925343
         * url : string
         * md5Print : string
         * packageInfo : string
         */

        private String versionCode;
        private String name;
        private int size;
        private String message;
        private String url;
        /**
         * 是否强制更新
         */
        private boolean forceUpdate = true;

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        private String md5Print;
        private String packageInfo;

        /**
         * The true default of forceUpdate survives only when versionObject is null; for any
         * non-null object optBoolean replaces it, giving false when "forceUpdate" is missing.
         * Example: {"versionCode":"5"} yields forceUpdate false, while a reply without a "version"
         * object yields true.
         */
        public VersionBean(JSONObject versionObject) {
            if (versionObject != null) {
                // versionCode is read as a string even when the JSON holds a number.
                versionCode = versionObject.optString("versionCode");
                name = versionObject.optString("name");
                // size is read with optInt, so an absent or non-numeric value becomes 0.
                size = versionObject.optInt("size");
                message = versionObject.optString("message");
                url = versionObject.optString("url");
                md5Print = versionObject.optString("md5Print");
                packageInfo = versionObject.optString("packageInfo");
                forceUpdate = versionObject.optBoolean("forceUpdate");

            }
        }

        public String getMd5Print() {
            return md5Print;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public String getPackageInfo() {
            return packageInfo;
        }

        public int getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setMd5Print(String md5Print) {
            this.md5Print = md5Print;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageInfo(String packageInfo) {
            this.packageInfo = packageInfo;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }
}
