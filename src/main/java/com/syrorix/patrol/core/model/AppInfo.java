/*
 * A serializable description of an app release: name, package, platform, environment, two upgrade
 * URLs, size, remark, and version code and name. The String getters return "" for unset fields,
 * and the setters return this so a record can be built in one chain.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private static final long serialVersionUID = 4025613552540816431L;

    /**
     * The two upgrade URLs are stored side by side; nothing in this class chooses between them.
     */
    private String aliUpgradeUrl;
    private String env; //环境
    private String localUpgradeUrl;
    private String name;
    private String pkgName; //包名
    private String platform; //平台
    private String remark;
    /**
     * The size is kept as text, with no unit fixed here, so any parsing or formatting is left to
     * the caller.
     */
    private String size;
    /**
     * A primitive int, so a record that never had it set reads 0, whereas unset String fields read
     * "" through their getters.
     */
    private int versionCode;
    private String versionName;

    public String getAliUpgradeUrl() {
        return aliUpgradeUrl == null ? "" : aliUpgradeUrl;
    }

    public String getEnv() {
        return env == null ? "" : env;
    }

    public String getLocalUpgradeUrl() {
        return localUpgradeUrl == null ? "" : localUpgradeUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPkgName() {
        return pkgName == null ? "" : pkgName;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSize() {
        return size == null ? "" : size;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public AppInfo setAliUpgradeUrl(String aliUpgradeUrl) {
        this.aliUpgradeUrl = aliUpgradeUrl;
        return this;
    }

    public AppInfo setEnv(String env) {
        this.env = env;
        return this;
    }

    public AppInfo setLocalUpgradeUrl(String localUpgradeUrl) {
        this.localUpgradeUrl = localUpgradeUrl;
        return this;
    }

    public AppInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AppInfo setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public AppInfo setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public AppInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public AppInfo setSize(String size) {
        this.size = size;
        return this;
    }

    public AppInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public AppInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }
}
