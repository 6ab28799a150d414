/*
 * Holds one exception record: the hospital, point and target it concerns, a remark, photo strings,
 * and creator details with a creation time. It carries the same target id, remark and photos
 * fields as PatrolDTO.ExceptionDTO, and adds names, ids and audit data next to them. String
 * getters turn null into an empty string, createTime is returned as stored and may be null, and
 * setters return this so values can be chained.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PatrolExceptionInfo implements Serializable {

    private static final long serialVersionUID = -2860499828184301018L;

    private String createBy;
    private String createByName;
    private Date createTime;
    private String hospitalId;
    private String hospitalName;
    private String id;
    /**
     * Declared as ArrayList rather than List, so setPhotos accepts only an ArrayList. The field
     * starts empty, and getPhotos returns it directly.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private String pointId;
    private String pointName;
    private String remark;
    private String targetId;
    private String targetName;

    /**
     * No-argument constructor that leaves every field at its default, with only photos preset to
     * an empty list. The object is filled in through the setters afterwards.
     */
    public PatrolExceptionInfo() {
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getHospitalId() {
        return hospitalId == null ? "" : hospitalId;
    }

    public String getHospitalName() {
        return hospitalName == null ? "" : hospitalName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Returns the stored list itself, so a caller that adds photos through it changes this object.
     * After setPhotos(null), this returns null.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public String getTargetName() {
        return targetName == null ? "" : targetName;
    }

    public PatrolExceptionInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PatrolExceptionInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    /**
     * Stores the given Date object itself, so changing that Date later also changes what
     * getCreateTime returns.
     */
    public PatrolExceptionInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PatrolExceptionInfo setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public PatrolExceptionInfo setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public PatrolExceptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolExceptionInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public PatrolExceptionInfo setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public PatrolExceptionInfo setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public PatrolExceptionInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolExceptionInfo setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public PatrolExceptionInfo setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }
}
