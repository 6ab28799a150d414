/*
 * Holds one patrol point's record as strings, an assigned flag and a list of PointTypeInfo
 * entries, with chained setters that return this so several fields can be set in one expression.
 * Every String getter turns a null field into an empty string, while getTypes hands back the
 * stored list itself. Equality and hashing use only the id as read through getId, so lists and
 * hash-based collections treat two records with the same id as one point.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointInfo implements Serializable {
    private static final long serialVersionUID = 5858360118637167931L;
    /**
     * All of these stay null until set; the getters below, not the fields, are what equals,
     * hashCode and callers use to read them as empty strings.
     */
    private String action, address, areaId, areaName, createBy, createTime, departmentId, id,
            modifyBy, modifyTime, name, organizationId, qrCode, unencryptedQrCode;
    private boolean assigned;

    /**
     * Starts as an empty list so getTypes returns a non-null list on a fresh object; setTypes
     * replaces it with whatever reference is passed, including null.
     */
    private ArrayList<PointTypeInfo> types = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PointInfo)) return false;
        PointInfo pointInfo = (PointInfo) o;
        // Compares ids through getId, so a null id counts as "": points with ids null and "" are
        // equal, and points with id "7" but different names or types are equal too.
        return this.getId().equals(pointInfo.getId());
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public String getModifyTime() {
        return modifyTime == null ? "" : modifyTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getQrCode() {
        return qrCode == null ? "" : qrCode;
    }

    public ArrayList<PointTypeInfo> getTypes() {
        return types;
    }

    public String getUnencryptedQrCode() {
        return unencryptedQrCode == null ? "" : unencryptedQrCode;
    }

    @Override
    public int hashCode() {
        // Hashes the same getId value that equals compares, keeping equal points in the same
        // bucket; changing the id of a point held in a HashSet or used as a HashMap key changes
        // its hash.
        return this.getId().hashCode();
    }

    public boolean isAssigned() {
        return assigned;
    }

    public PointInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public PointInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public PointInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PointInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public PointInfo setAssigned(boolean assigned) {
        this.assigned = assigned;
        return this;
    }

    public PointInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public PointInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointInfo setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PointInfo setTypes(ArrayList<PointTypeInfo> types) {
        this.types = types;
        return this;
    }

    public PointInfo setUnencryptedQrCode(String unencryptedQrCode) {
        this.unencryptedQrCode = unencryptedQrCode;
        return this;
    }

}
