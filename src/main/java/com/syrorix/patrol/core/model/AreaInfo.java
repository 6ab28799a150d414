/*
 * A serializable area: ids, name, creator and modifier, creation time stored as text, an open
 * flag, and a list of PointInfo children. The String getters turn null into "", and the setters
 * return this so they can be chained.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaInfo implements Serializable {
    private static final long serialVersionUID = -4451110865491425607L;
    private String createBy;
    private String createTime;
    private String departmentId;
    private String id;
    /**
     * Starts false and is read and written only through isOpen and setOpen; it is serialized
     * together with the data fields.
     */
    private boolean isOpen = false;
    private String modifyBy;
    private String name;
    private String organizationId; // 机构
    /**
     * Starts as an empty list, so a fresh object returns non-null from getPoints; setPoints stores
     * its argument directly, so a null passed in comes back as null, and a list passed in stays
     * shared with the caller.
     */
    private ArrayList<PointInfo> points = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    /**
     * Returns the live list, so adding to it or removing from it changes this area.
     */
    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public AreaInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public AreaInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public AreaInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public AreaInfo setId(String id) {
        this.id = id;
        return this;
    }

    public AreaInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public AreaInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AreaInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public AreaInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }


    public AreaInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }
}
