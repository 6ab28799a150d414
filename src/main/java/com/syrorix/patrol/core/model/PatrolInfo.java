/*
 * Holds one patrol record: who created it and when, the hospital it belongs to, a remark, the
 * PointInfo it was made at, and the PatrolExceptionInfo entries attached to it. String getters
 * turn an unset field into an empty string, so callers can display or compare them without null
 * checks. The date, point and list getters return the stored reference as is. Every setter returns
 * the same instance, so a record can be filled in one chained expression.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class PatrolInfo implements Serializable {
    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1883960135601416636L;

    private String createBy; //创建人
    private String createByName; //创建人名字
    private Date createTime; //创建时间
    private String id;
    private String hospitalId;
    private String hospitalName;
    private String remark;
    private PointInfo point;

    /**
     * Starts as an empty list, so getExceptions returns a non-null list until setExceptions
     * replaces it. The getter hands out this same list, so adding to it changes the record.
     */
    private ArrayList<PatrolExceptionInfo> exceptions = new ArrayList<>();

    public String getCreateBy() {
        return (null == createBy) ? "" : createBy;
    }

    public String getCreateByName() {
        return (null == createByName) ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public ArrayList<PatrolExceptionInfo> getExceptions() {
        return exceptions;
    }

    public String getHospitalId() {
        return (null == hospitalId) ? "" : hospitalId;
    }

    public String getHospitalName() {
        return (null == hospitalName) ? "" : hospitalName;
    }

    public String getId() {
        return (null == id) ? "" : id;
    }

    public PointInfo getPoint() {
        return point;
    }

    public String getRemark() {
        return (null == remark) ? "" : remark;
    }

    public PatrolInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PatrolInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public PatrolInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy; passing null makes getExceptions return
     * null.
     */
    public PatrolInfo setExceptions(ArrayList<PatrolExceptionInfo> exceptions) {
        this.exceptions = exceptions;
        return this;
    }

    public PatrolInfo setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public PatrolInfo setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public PatrolInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolInfo setPoint(PointInfo point) {
        this.point = point;
        return this;
    }

    public PatrolInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
