/*
 * Holds one record with creator and modifier details, two timestamps, a remark, a type string, an
 * optional PointInfo and a list of PhotoInfo objects, filled in through setters that return this
 * so calls can be chained. String getters turn null into an empty string, so callers can compare
 * or display them without null checks. The Date, point and photo getters return whatever is
 * stored, which may be null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class GarbageInfo implements Serializable {

    private static final long serialVersionUID = -5310505198853284625L;

    private String createBy;
    private String createByName;
    private Date createTime;
    private String id;
    private String modifyBy;
    private Date modifyTime;
    /**
     * Starts as an empty list, so getPhotos returns null only after setPhotos is given null. The
     * getter returns this same list, so callers that add to it change this object.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();
    private PointInfo point;
    private String remark;
    private String type;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public PointInfo getPoint() {
        return point;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public GarbageInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public GarbageInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public GarbageInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public GarbageInfo setId(String id) {
        this.id = id;
        return this;
    }

    public GarbageInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public GarbageInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and stores null as given.
     */
    public GarbageInfo setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public GarbageInfo setPoint(PointInfo point) {
        this.point = point;
        return this;
    }

    public GarbageInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public GarbageInfo setType(String type) {
        this.type = type;
        return this;
    }
}
