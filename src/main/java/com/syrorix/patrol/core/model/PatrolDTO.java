/*
 * Carries one patrol submission: department, hospital, organization, point and user ids, a qrCode
 * string, a remark and a list of nested ExceptionDTO entries. Each ExceptionDTO ties a target id
 * to a remark and photo strings, so one submission can report several targets at once. Both
 * classes use setters that return this for chaining and string getters that return an empty string
 * for null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolDTO implements Serializable {

    private static final long serialVersionUID = -3409358994768349124L;

    private String departmentId;
    /**
     * Starts empty, and getExceptions returns this list itself, so entries added through it belong
     * to this submission without calling setExceptions.
     */
    private List<ExceptionDTO> exceptions = new ArrayList<>();
    private String hospitalId;
    private String organizationId;
    private String pointId;
    private String qrCode;
    private String remark;
    private String userId;

    /**
     * Static nested class, so an instance can be created on its own with new
     * PatrolDTO.ExceptionDTO() and then added to the outer list.
     */
    public static class ExceptionDTO implements Serializable {
        /**
         * Starts empty for each new entry. setPhotos keeps the caller's list reference and stores
         * null as given.
         */
        private List<String> photos = new ArrayList<>();
        private String remark;
        private String targetId;

        public List<String> getPhotos() {
            return photos;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getTargetId() {
            return targetId == null ? "" : targetId;
        }

        public ExceptionDTO setPhotos(List<String> photos) {
            this.photos = photos;
            return this;
        }

        public ExceptionDTO setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public ExceptionDTO setTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public List<ExceptionDTO> getExceptions() {
        return exceptions;
    }

    public String getHospitalId() {
        return hospitalId == null ? "" : hospitalId;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getQrCode() {
        return qrCode == null ? "" : qrCode;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public PatrolDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    /**
     * Replaces the list reference, so passing null makes getExceptions return null.
     */
    public PatrolDTO setExceptions(List<ExceptionDTO> exceptions) {
        this.exceptions = exceptions;
        return this;
    }

    public PatrolDTO setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public PatrolDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PatrolDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public PatrolDTO setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PatrolDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
