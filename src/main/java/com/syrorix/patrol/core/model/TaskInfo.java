package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable patrol task. Most string getters map null to "". Date and list getters return the
 * stored references as they are.
 */
public class TaskInfo implements Serializable {
    /**
     * Keep fixed so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -4968759377927549148L;
    /**
     * String constants. Compare against them with equals, not ==.
     */
    public static final String TYPE_SINGLE = "single";
    public static final String TYPE_GROUP = "group";

    private String id;
    /**
     * Lists start empty, so a new task can be filled without calling the setters. Passing null to
     * a list setter makes its getter return null.
     */
    private ArrayList<PointInfo> points = new ArrayList<>();
    private String organizationId;
    private Date date;
    private String lineId;
    private Date startTime;
    private Date endTime;
    /**
     * TreeInfo equality is by id, so contains and remove on users match entries by id only.
     */
    private ArrayList<TreeInfo> users = new ArrayList<>();
    private String dispatchType;
    private String allocateType;
    /**
     * Boxed Integer elements. A null element throws NullPointerException when unboxed to int.
     */
    private ArrayList<Integer> days = new ArrayList<>();
    private String remark;
    private String createBy;
    private Date createTime;
    private String modifyBy;
    private Date modifyTime;
    private String lineName;

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public TaskInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'points' field value.
     *
     * @param points The 'points' field value.
     * @return the current builder.
     */
    public TaskInfo setPoints(ArrayList<PointInfo> points) {
        // Keeps the caller's list, not a copy, so later changes through either reference show up
        // in both. The users and days setters behave the same way.
        this.points = points;
        return this;
    }

    /**
     * Set the 'organizationId' field value.
     *
     * @param organizationId The 'organizationId' field value.
     * @return the current builder.
     */
    public TaskInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    /**
     * Set the 'date' field value.
     *
     * @param date The 'date' field value.
     * @return the current builder.
     */
    public TaskInfo setDate(Date date) {
        // Date is mutable and stored by reference, as in the other Date setters. Changing the
        // passed object afterwards changes this task.
        this.date = date;
        return this;
    }

    /**
     * Set the 'lineId' field value.
     *
     * @param lineId The 'lineId' field value.
     * @return the current builder.
     */
    public TaskInfo setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    /**
     * Set the 'startTime' field value.
     *
     * @param startTime The 'startTime' field value.
     * @return the current builder.
     */
    public TaskInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Set the 'endTime' field value.
     *
     * @param endTime The 'endTime' field value.
     * @return the current builder.
     */
    public TaskInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * Set the 'users' field value.
     *
     * @param users The 'users' field value.
     * @return the current builder.
     */
    public TaskInfo setUsers(ArrayList<TreeInfo> users) {
        this.users = users;
        return this;
    }

    /**
     * Set the 'dispatchType' field value.
     *
     * @param dispatchType The 'dispatchType' field value.
     * @return the current builder.
     */
    public TaskInfo setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
        return this;
    }

    /**
     * Set the 'allocateType' field value.
     *
     * @param allocateType The 'allocateType' field value.
     * @return the current builder.
     */
    public TaskInfo setAllocateType(String allocateType) {
        this.allocateType = allocateType;
        return this;
    }

    /**
     * Set the 'days' field value.
     *
     * @param days The 'days' field value.
     * @return the current builder.
     */
    public TaskInfo setDays(ArrayList<Integer> days) {
        // If an unmodifiable list is passed here, for example from Collections.unmodifiableList,
        // later add or remove calls through getDays throw UnsupportedOperationException.
        this.days = days;
        return this;
    }

    /**
     * Set the 'remark' field value.
     *
     * @param remark The 'remark' field value.
     * @return the current builder.
     */
    public TaskInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Set the 'createBy' field value.
     *
     * @param createBy The 'createBy' field value.
     * @return the current builder.
     */
    public TaskInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * Set the 'createTime' field value.
     *
     * @param createTime The 'createTime' field value.
     * @return the current builder.
     */
    public TaskInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Set the 'modifyBy' field value.
     *
     * @param modifyBy The 'modifyBy' field value.
     * @return the current builder.
     */
    public TaskInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    /**
     * Set the 'modifyTime' field value.
     *
     * @param modifyTime The 'modifyTime' field value.
     * @return the current builder.
     */
    public TaskInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    /**
     * Set the 'lineName' field value.
     *
     * @param lineName The 'lineName' field value.
     * @return the current builder.
     */
    public TaskInfo setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    /**
     * Get the 'id' field value.
     *
     * @return the 'id' field value.
     */
    public String getId() {
        // Null reads as "", so the result can be compared without a null check.
        return id == null ? "" : id;
    }

    /**
     * Get the 'points' field value.
     *
     * @return the 'points' field value.
     */
    public ArrayList<PointInfo> getPoints() {
        // Returns the live list; adding or removing points changes this task.
        return points;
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
     * Get the 'date' field value.
     *
     * @return the 'date' field value.
     */
    public Date getDate() {
        // May be null, because no default is substituted for unset dates.
        return date;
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
     * Get the 'startTime' field value.
     *
     * @return the 'startTime' field value.
     */
    public Date getStartTime() {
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
     * Get the 'users' field value.
     *
     * @return the 'users' field value.
     */
    public ArrayList<TreeInfo> getUsers() {
        return users;
    }

    /**
     * Get the 'dispatchType' field value.
     *
     * @return the 'dispatchType' field value.
     */
    public String getDispatchType() {
        return dispatchType;
    }

    /**
     * Get the 'allocateType' field value.
     *
     * @return the 'allocateType' field value.
     */
    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }

    /**
     * Get the 'days' field value.
     *
     * @return the 'days' field value.
     */
    public ArrayList<Integer> getDays() {
        return days;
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
     * Get the 'createBy' field value.
     *
     * @return the 'createBy' field value.
     */
    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    /**
     * Get the 'createTime' field value.
     *
     * @return the 'createTime' field value.
     */
    public Date getCreateTime() {
        return createTime;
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
     * Get the 'modifyTime' field value.
     *
     * @return the 'modifyTime' field value.
     */
    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * Get the 'lineName' field value.
     *
     * @return the 'lineName' field value.
     */
    public String getLineName() {
        return lineName == null ? "" : lineName;
    }
}
