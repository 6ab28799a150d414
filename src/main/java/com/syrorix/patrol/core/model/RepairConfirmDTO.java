/*
 * Carries a confirmation for one repair, identified by repairId, with the creator, department,
 * organization, a remark and a list of PhotoInfo. String getters return an empty string for null,
 * and setters return this for chaining, storing the references they get without copying.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairConfirmDTO implements Serializable {
    private static final long serialVersionUID = -6816274654381146886L;
    private String createBy, departmentId, organizationId, remark, repairId;

    /**
     * Starts as an empty list so getPhotos is non-null on a new object; photos added to the
     * returned list go straight into this object, and setPhotos(null) makes getPhotos return null.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getRepairId() {
        return repairId == null ? "" : repairId;
    }

    public RepairConfirmDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public RepairConfirmDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public RepairConfirmDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public RepairConfirmDTO setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public RepairConfirmDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public RepairConfirmDTO setRepairId(String repairId) {
        this.repairId = repairId;
        return this;
    }

}
