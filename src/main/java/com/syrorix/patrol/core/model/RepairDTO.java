/*
 * Carries a repair record: ids for the point and type, a level and remark as strings, audit
 * fields, a list of RepairTargetInfo targets and a list of PhotoInfo photos. String getters turn
 * null into an empty string, list getters return the stored lists themselves, and setters return
 * this for chaining. No equals or hashCode is defined, so instances compare by identity.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairDTO implements Serializable {
    private static final long serialVersionUID = -1230108274039621500L;
    private String createBy, departmentId, id, level, modifyBy, organizationId, pointId, remark, typeId;

    /**
     * Empty at construction so getTargets returns a list ready to add to; setTargets swaps in the
     * given reference without copying it.
     */
    private ArrayList<RepairTargetInfo> targets = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * The level is kept as free text; an unset level reads as "" rather than as any default level.
     */
    public String getLevel() {
        return level == null ? "" : level;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    /**
     * Declared between methods but still initialized with the other field initializers when the
     * object is built, so getPhotos returns an empty list on a new object.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ArrayList<RepairTargetInfo> getTargets() {
        return targets;
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public RepairDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public RepairDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public RepairDTO setId(String id) {
        this.id = id;
        return this;
    }

    public RepairDTO setLevel(String level) {
        this.level = level;
        return this;
    }

    public RepairDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public RepairDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public RepairDTO setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public RepairDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public RepairDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public RepairDTO setTargets(ArrayList<RepairTargetInfo> targets) {
        this.targets = targets;
        return this;
    }

    public RepairDTO setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

}
