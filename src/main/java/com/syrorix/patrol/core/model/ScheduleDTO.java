package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serializable transfer object for a schedule. String getters turn null into "". Date and list
 * getters return the stored references, which may be null.
 */
public class ScheduleDTO implements Serializable {
    /**
     * Keep fixed so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -2807960758888775709L;

    private String id;
    private String lineId;
    private String organizationId;
    /**
     * Lists start empty, so getPointIds, getDays and getUserIds return non-null until a setter is
     * given null.
     */
    private List<String> pointIds = new ArrayList<>();
    private Date startTime;
    private Date endTime;
    private Date date;
    private String dispatchType;
    /**
     * Elements are boxed Integer and may be null. Unboxing a null element to int throws
     * NullPointerException.
     */
    private List<Integer> days = new ArrayList<>();
    private String createBy;
    private String modifyBy;
    private String remark;
    private List<String> userIds = new ArrayList<>();
    private String allocateType;

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public ScheduleDTO setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'lineId' field value.
     *
     * @param lineId The 'lineId' field value.
     * @return the current builder.
     */
    public ScheduleDTO setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    /**
     * Set the 'organizationId' field value.
     *
     * @param organizationId The 'organizationId' field value.
     * @return the current builder.
     */
    public ScheduleDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    /**
     * Set the 'pointIds' field value.
     *
     * @param pointIds The 'pointIds' field value.
     * @return the current builder.
     */
    public ScheduleDTO setPointIds(List<String> pointIds) {
        // Keeps the caller's list, not a copy, so later changes through either reference show up
        // in both. setDays and setUserIds behave the same way.
        this.pointIds = pointIds;
        return this;
    }

    /**
     * Set the 'startTime' field value.
     *
     * @param startTime The 'startTime' field value.
     * @return the current builder.
     */
    public ScheduleDTO setStartTime(Date startTime) {
        // Date is mutable and stored by reference, as in setEndTime and setDate. Changing the
        // passed object afterwards changes this DTO.
        this.startTime = startTime;
        return this;
    }

    /**
     * Set the 'endTime' field value.
     *
     * @param endTime The 'endTime' field value.
     * @return the current builder.
     */
    public ScheduleDTO setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Set the 'date' field value.
     *
     * @param date The 'date' field value.
     * @return the current builder.
     */
    public ScheduleDTO setDate(Date date) {
        this.date = date;
        return this;
    }

    /**
     * Set the 'dispatchType' field value.
     *
     * @param dispatchType The 'dispatchType' field value.
     * @return the current builder.
     */
    public ScheduleDTO setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
        return this;
    }

    /**
     * Set the 'days' field value.
     *
     * @param days The 'days' field value.
     * @return the current builder.
     */
    public ScheduleDTO setDays(List<Integer> days) {
        // If the list passed here is fixed-size or unmodifiable, for example from Arrays.asList or
        // Collections.unmodifiableList, later add calls through getDays throw
        // UnsupportedOperationException.
        this.days = days;
        return this;
    }

    /**
     * Set the 'createBy' field value.
     *
     * @param createBy The 'createBy' field value.
     * @return the current builder.
     */
    public ScheduleDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * Set the 'modifyBy' field value.
     *
     * @param modifyBy The 'modifyBy' field value.
     * @return the current builder.
     */
    public ScheduleDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    /**
     * Set the 'remark' field value.
     *
     * @param remark The 'remark' field value.
     * @return the current builder.
     */
    public ScheduleDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Set the 'userIds' field value.
     *
     * @param userIds The 'userIds' field value.
     * @return the current builder.
     */
    public ScheduleDTO setUserIds(List<String> userIds) {
        this.userIds = userIds;
        return this;
    }

    /**
     * Set the 'allocateType' field value.
     *
     * @param allocateType The 'allocateType' field value.
     * @return the current builder.
     */
    public ScheduleDTO setAllocateType(String allocateType) {
        this.allocateType = allocateType;
        return this;
    }

    /**
     * Get the 'id' field value.
     *
     * @return the 'id' field value.
     */
    public String getId() {
        // Never null; returns "" when unset.
        return id == null ? "" : id;
    }

    /**
     * Get the 'lineId' field value.
     *
     * @return the 'lineId' field value.
     */
    public String getLineId() {
        return lineId == null ? "" : lineId;
    }

    /**
     * Get the 'organizationId' field value.
     *
     * @return the 'organizationId' field value.
     */
    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    /**
     * Get the 'pointIds' field value.
     *
     * @return the 'pointIds' field value.
     */
    public List<String> getPointIds() {
        // Returns the live list, so edits to it change this DTO.
        return pointIds;
    }

    /**
     * Get the 'startTime' field value.
     *
     * @return the 'startTime' field value.
     */
    public Date getStartTime() {
        // May be null, because no default is substituted for unset dates.
        return startTime;
    }

    /**
     * Get the 'endTime' field value.
     *
     * @return the 'endTime' field value.
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Get the 'date' field value.
     *
     * @return the 'date' field value.
     */
    public Date getDate() {
        return date;
    }

    /**
     * Get the 'dispatchType' field value.
     *
     * @return the 'dispatchType' field value.
     */
    public String getDispatchType() {
        return dispatchType == null ? "" : dispatchType;
    }

    /**
     * Get the 'days' field value.
     *
     * @return the 'days' field value.
     */
    public List<Integer> getDays() {
        return days;
    }

    /**
     * Get the 'createBy' field value.
     *
     * @return the 'createBy' field value.
     */
    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    /**
     * Get the 'modifyBy' field value.
     *
     * @return the 'modifyBy' field value.
     */
    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    /**
     * Get the 'remark' field value.
     *
     * @return the 'remark' field value.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    /**
     * Get the 'userIds' field value.
     *
     * @return the 'userIds' field value.
     */
    public List<String> getUserIds() {
        return userIds;
    }

    /**
     * Get the 'allocateType' field value.
     *
     * @return the 'allocateType' field value.
     */
    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }
}
