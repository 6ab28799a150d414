/*
 * Describes a line made of points, carried both as a list of point id strings and as a list of
 * PointInfo objects, plus an assigned flag and owner, department and audit fields. Identity rests
 * only on the id: equals and hashCode both read getId, which maps null to an empty string, so two
 * instances with the same id compare equal whatever their other fields hold. Setters return this
 * for chaining, and string getters never return null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class LineInfo implements Serializable {

    private static final long serialVersionUID = 5648458821926287731L;

    private boolean assigned;
    private String createBy;
    private String createByName;
    private Date createTime;
    private String departmentId;
    private String id;
    private String modifyBy;
    private Date modifyTime;
    /**
     * The two point lists are kept separately, and nothing in this class keeps pointIds in step
     * with the ids of the entries in points. Code that changes one list must update the other
     * itself.
     */
    private ArrayList<String> pointIds = new ArrayList<>();
    private ArrayList<PointInfo> points = new ArrayList<>();
    private String name;
    private String organizationId;
    private String remark;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(o instanceof LineInfo)) return false;

        LineInfo item = (LineInfo) o;
        // Because getId maps null to the same string for every instance, two lines whose ids were
        // never set compare equal.
        return getId().equals(item.getId());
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

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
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

    public ArrayList<String> getPointIds() {
        return pointIds;
    }

    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares, which keeps both consistent for HashSet and
        // HashMap. If the id changes after the object is put in such a collection, later lookups
        // miss it.
        return getId().hashCode();
    }

    public boolean isAssigned() {
        return assigned;
    }

    public LineInfo setAssigned(boolean assigned) {
        this.assigned = assigned;
        return this;
    }

    public LineInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public LineInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public LineInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public LineInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public LineInfo setId(String id) {
        this.id = id;
        return this;
    }

    public LineInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public LineInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public LineInfo setName(String name) {
        this.name = name;
        return this;
    }

    public LineInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public LineInfo setPointIds(ArrayList<String> pointIds) {
        this.pointIds = pointIds;
        return this;
    }

    public LineInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }

    public LineInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
