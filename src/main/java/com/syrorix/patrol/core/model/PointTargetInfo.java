/*
 * Describes a point target with its text fields, creation and modification Dates and its point
 * types as full PointTypeInfo objects. The String getters substitute an empty string for null, the
 * Date getters pass null through, and each setter stores its argument and returns this so calls
 * can be chained. No equals or hashCode is defined, so two instances are equal only when they are
 * the same object.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointTargetInfo implements Serializable {
    private static final long serialVersionUID = -3832112264215954792L;
    private String createBy, id, modifyBy, name, organizationId, remark;
    private Date createTime, modifyTime;

    /**
     * Created empty so getTypes returns a list on a new object; adding to the returned list
     * changes this object because the getter does not copy it, and setTypes(null) makes getTypes
     * return null.
     */
    private ArrayList<PointTypeInfo> types = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    /**
     * Returns null when no time was set; Dates get no empty default the way Strings do.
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

    public ArrayList<PointTypeInfo> getTypes() {
        return types;
    }

    public PointTargetInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTargetInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTargetInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointTargetInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTargetInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTargetInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointTargetInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTargetInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointTargetInfo setTypes(ArrayList<PointTypeInfo> types) {
        this.types = types;
        return this;
    }

}
