/*
 * Mirrors PointTargetInfo's fields but lists the point types it uses only as id strings rather
 * than full PointTypeInfo objects. String getters map null to an empty string, while the Date
 * getters return null when unset. Setters return this for chaining and keep the exact references
 * passed in.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointTargetDTO implements Serializable {
    private static final long serialVersionUID = 4677026996462345950L;
    private String createBy, id, modifyBy, name, organizationId, remark;
    private Date createTime, modifyTime;

    /**
     * Starts empty, so getTypeIds gives a list to add to on a new object; the getter returns this
     * same list, so adding to it changes the object.
     */
    private ArrayList<String> typeIds = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    /**
     * Unlike the String getters there is no default: an unset time comes back as null, and the
     * returned Date is the stored object itself.
     */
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

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ArrayList<String> getTypeIds() {
        return typeIds;
    }

    public PointTargetDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTargetDTO setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTargetDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointTargetDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTargetDTO setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTargetDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointTargetDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTargetDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointTargetDTO setTypeIds(ArrayList<String> typeIds) {
        this.typeIds = typeIds;
        return this;
    }

}
