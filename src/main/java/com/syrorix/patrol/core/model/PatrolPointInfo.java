/*
 * Describes one patrol point: its name, address, area, QR code, sequence value, progress figure
 * and completion state, plus who created and last modified it and when. Identity rests only on the
 * id: equals and hashCode both go through getId. As a result, two points with the same id count as
 * the same point in a set or map whatever their other fields hold. String getters give an empty
 * string for null, dates come back as stored, and each setter returns this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class PatrolPointInfo implements Serializable {
    /**
     * Fixed stream identifier; changing it breaks deserialization of instances written with the
     * old value.
     */
    private static final long serialVersionUID = 1516554332821043686L;
    private String address;               //地址
    private String areaId;                  //区域ID
    private String areaName;                //区域名称
    /**
     * Primitive, so false until setCompleted is called. completedTime is set separately, and
     * nothing in this class keeps the two in step.
     */
    private boolean completed;              //是否完成
    private Date completedTime;            //完成时间
    private String createBy;              //创建人
    private Date createTime;             //创建时间
    private String id;
    private String modifyBy;                              //修改人
    private Date modifyTime;                            //修改时间
    private String name;                                //点名称
    private String qrCode;                              //二维码
    private String remark;                              //备注
    /**
     * Plain int with no range check here; it is 0 until setSchedule is called.
     */
    private int schedule;                 //进度
    private String schoolId;            //单位ID
    private String sn;                                 //序号

    /**
     * Compares only ids through getId, which maps null to "", so two points whose ids are both
     * unset are equal. Because instanceof is used, an instance of a subclass can also equal a
     * PatrolPointInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PatrolPointInfo)) return false;
        PatrolPointInfo other = (PatrolPointInfo) obj;
        return getId().equals(other.getId());
    }

    public String getAddress() {
        return (null == address) ? "" : address;
    }

    public String getAreaId() {
        return (null == areaId) ? "" : areaId;
    }

    public String getAreaName() {
        return (null == areaName) ? "" : areaName;
    }

    public Date getCompletedTime() {
        return completedTime;
    }

    public String getCreateBy() {
        return (null == createBy) ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return (null == id) ? "" : id;
    }

    public String getModifyBy() {
        return (null == modifyBy) ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return (null == name) ? "" : name;
    }

    public String getQrCode() {
        return (null == qrCode) ? "" : qrCode;
    }

    public String getRemark() {
        return (null == remark) ? "" : remark;
    }

    public int getSchedule() {
        return schedule;
    }

    public String getSchoolId() {
        return (null == schoolId) ? "" : schoolId;
    }

    public String getSn() {
        return (null == sn) ? "" : sn;
    }

    /**
     * Hashes the same value that equals compares, getId(), so equal points always share a hash. An
     * unset id hashes as "".hashCode(), which is 0.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isCompleted() {
        return completed;
    }

    public PatrolPointInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public PatrolPointInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PatrolPointInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public PatrolPointInfo setCompleted(boolean completed) {
        this.completed = completed;
        return this;
    }

    public PatrolPointInfo setCompletedTime(Date completedTime) {
        this.completedTime = completedTime;
        return this;
    }

    public PatrolPointInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PatrolPointInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PatrolPointInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolPointInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PatrolPointInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PatrolPointInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PatrolPointInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PatrolPointInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolPointInfo setSchedule(int schedule) {
        this.schedule = schedule;
        return this;
    }

    public PatrolPointInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public PatrolPointInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    /**
     * Prints only the raw name field rather than getName, so an unset name shows as name='null'.
     * The text is labelled PointInfo, not with this class's name.
     */
    @Override
    public String toString() {
        return "PointInfo{" +
                "name='" + name + '\'' +
                '}';
    }
}
