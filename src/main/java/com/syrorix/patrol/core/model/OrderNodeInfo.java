/*
 * Holds one entry of an order's tasks list: an activity id and name, the assignee, a result
 * string, lists of comment and photo strings, and the creation, claim and end times.
 * durationInMillis and workTimeInMillis are boxed Long values, so an unset duration reads back as
 * null rather than zero. Setters return this for chaining. String getters return an empty string
 * for null, while the Date and Long getters return null when unset.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderNodeInfo implements Serializable {

    private static final long serialVersionUID = 8473593492804838575L;

    private String activityId;
    private String activityName;
    private String assigneeId;
    private String assigneeName;
    private Date claimTime;
    /**
     * comments and photos start empty, and their getters return these lists themselves. Setting
     * either to null makes its getter return null.
     */
    private List<String> comments = new ArrayList<>();
    private Date createTime;
    /**
     * Boxed rather than primitive, so unboxing a null value throws NullPointerException, for
     * example when assigning getDurationInMillis() to a long. Callers should check for null first.
     */
    private Long durationInMillis;
    private Date endTime;
    private String id;
    private List<String> photos = new ArrayList<>();
    private String result;
    private Long workTimeInMillis;

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public String getAssigneeId() {
        return assigneeId == null ? "" : assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName == null ? "" : assigneeName;
    }

    public Date getClaimTime() {
        return claimTime;
    }

    public List<String> getComments() {
        return comments;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored value as given. It is not computed from createTime or endTime, so it can
     * disagree with them if a caller sets them separately.
     */
    public Long getDurationInMillis() {
        return durationInMillis;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    /**
     * Null when unset, like the duration, and likewise not derived from the stored times.
     */
    public Long getWorkTimeInMillis() {
        return workTimeInMillis;
    }

    public OrderNodeInfo setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public OrderNodeInfo setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public OrderNodeInfo setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
        return this;
    }

    public OrderNodeInfo setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
        return this;
    }

    public OrderNodeInfo setClaimTime(Date claimTime) {
        this.claimTime = claimTime;
        return this;
    }

    public OrderNodeInfo setComments(List<String> comments) {
        this.comments = comments;
        return this;
    }

    public OrderNodeInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public OrderNodeInfo setDurationInMillis(Long durationInMillis) {
        this.durationInMillis = durationInMillis;
        return this;
    }

    public OrderNodeInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public OrderNodeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public OrderNodeInfo setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public OrderNodeInfo setResult(String result) {
        this.result = result;
        return this;
    }

    public OrderNodeInfo setWorkTimeInMillis(Long workTimeInMillis) {
        this.workTimeInMillis = workTimeInMillis;
        return this;
    }
}
