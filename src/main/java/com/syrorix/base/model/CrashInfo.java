/*
 * Holds one crash record: device identity, app package and version, SDK level, ROM version, crash
 * and creation times, and the stack trace. It is a plain serializable bean in which every String
 * setter trims its argument and passes null through as null, while the Date and BigDecimal setters
 * store the argument as given.
 */
package com.syrorix.base.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CrashInfo implements Serializable {

    /**
     * A fixed serial version keeps instances serialized earlier readable after compatible changes
     * to the class; changing the value makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = 4756220321930331178L;

    private String                                 id;
    /**
     * 手机IMEI
     */
    private String                                 imei;

    /**
     * 版本号
     */
    private String                                 versionCode;

    /**
     * 版本名称
     */
    private String                                 versionName;

    /**
     * 包名
     */
    private String                                 packageName;

    /**
     * sdk版本
     */
    private BigDecimal                                 sdkInt;

    /**
     * 手机型号
     */
    private String                                 deviceModel;

    /**
     * 手机ROM版本
     */
    private String                                 romVersion;

    /**
     * 异常时间
     */
    private Date                                   crashTime;

    /**
     * 创建人
     */
    private String                                 createBy;

    /**
     * 创建时间
     */
    private Date                                   createTime;
    
    /**
     * 堆栈信息
     */
    private String                                 stackTrace;

    public Date getCrashTime() {
        return crashTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public BigDecimal getSdkInt() {
        return sdkInt;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCrashTime(Date crashTime) {
        this.crashTime = crashTime;
    }

    public void setCreateBy(String createBy) {
        // The null check lets a missing value stay null instead of throwing; " admin " is stored
        // as "admin".
        this.createBy = createBy == null ? null : createBy.trim();
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel == null ? null : deviceModel.trim();
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public void setImei(String imei) {
        this.imei = imei == null ? null : imei.trim();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName == null ? null : packageName.trim();
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion == null ? null : romVersion.trim();
    }

    /**
     * Stored exactly as passed, with no scale or range check, unlike the trimmed string fields.
     */
    public void setSdkInt(BigDecimal sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setStackTrace(String stackTrace) {
        // Trimming strips only leading and trailing whitespace, such as a final line break of a
        // printed trace; the inner lines of the trace are kept unchanged.
        this.stackTrace = stackTrace == null ? null : stackTrace.trim();
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode == null ? null : versionCode.trim();
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName == null ? null : versionName.trim();
    }

}
