/*
 * Holds a patrol point's editable data as a flat object: name, address, QR code, area, department
 * and organisation ids, creator and modifier, a sequence number, and the ids of its patrol types.
 * Equality and hashing use the id only, so points with unset ids all compare equal. String getters
 * return an empty string for null, and every setter returns this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class PointDTO implements Serializable {
    private static final long serialVersionUID = 5858360118637167931L;
    private String address;                 //地址
    /**
     * Starts empty, so getTypeIds is non-null until setTypeIds replaces it. The getter returns
     * this list itself, so adding ids through it changes the object.
     */
    private ArrayList<String> typeIds = new ArrayList<>();          //巡更类型ID
    private String areaId;
    private String createBy;
    private String departmentId;
    private String id;
    private String modifyBy;
    private String name;
    private String organizationId;
    private String qrCode;
    /**
     * An int, so it is 0 when never set.
     */
    private int xh;                     //序号

    /**
     * Fields keep their declared defaults here: typeIds is empty, xh is 0, and the other
     * references are null, which the string getters turn into "".
     */
    public PointDTO() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointDTO)) return false;
        PointDTO other = (PointDTO) obj;
        return getId().equals(other.getId());
    }

    public String getAddress() {
        return (null == address) ? "" : address;
    }

    public String getAreaId() {
        return (null == areaId) ? "" : areaId;
    }

    public String getCreateBy() {
        return (null == createBy) ? "" : createBy;
    }

    public String getDepartmentId() {
        return (null == departmentId) ? "" : departmentId;
    }

    public String getId() {
        return (null == id) ? "" : id;
    }

    public String getModifyBy() {
        return (null == modifyBy) ? "" : modifyBy;
    }

    public String getName() {
        return (null == name) ? "" : name;
    }

    public String getOrganizationId() {
        return (null == organizationId) ? "" : organizationId;
    }

    public String getQrCode() {
        return (null == qrCode) ? "" : qrCode;
    }

    public ArrayList<String> getTypeIds() {
        return typeIds;
    }

    public int getXh() {
        return xh;
    }

    /**
     * Hashes getId, the same value equals compares, so equal DTOs always share a hash.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public PointDTO setAddress(String address) {
        this.address = address;
        return this;
    }

    public PointDTO setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PointDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public PointDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointDTO setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    /**
     * Stores the given list reference, so later changes to the caller's list show up here, and
     * null makes getTypeIds return null.
     */
    public PointDTO setTypeIds(ArrayList<String> typeIds) {
        this.typeIds = typeIds;
        return this;
    }

    public PointDTO setXh(int xh) {
        this.xh = xh;
        return this;
    }
}
