/*
 * Holds a point type reference keyed by typeId together with its name, an action string, audit
 * fields and two Date stamps. String getters replace null with an empty string and Date getters
 * return null when unset; setters return this for chaining. Equality and hashing use typeId, so
 * two entries naming the same type with different actions are equal.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.Date;

public class PointTypeInfoEX implements Serializable {
    private static final long serialVersionUID = 3809603886726256256L;
    private String action, createBy, modifyBy, organizationId, typeId, typeName;
    private Date createTime, modifyTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PointTypeInfoEX)) return false;
        PointTypeInfoEX pointType = (PointTypeInfoEX) o;
        // Reads typeId through getTypeId, so an unset typeId equals ""; entries with typeId "3"
        // and actions "add" and "remove" compare equal.
        return this.getTypeId().equals(pointType.getTypeId());
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    @Override
    public int hashCode() {
        // Built from the same getTypeId value as equals, so equal entries share a hash; changing
        // typeId while the entry is in a HashSet changes its hash.
        return this.getTypeId().hashCode();
    }

    public PointTypeInfoEX setAction(String action) {
        this.action = action;
        return this;
    }

    public PointTypeInfoEX setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTypeInfoEX setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTypeInfoEX setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTypeInfoEX setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTypeInfoEX setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTypeInfoEX setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public PointTypeInfoEX setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

}
