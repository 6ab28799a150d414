/*
 * Describes an order tied to an area, an organization, a point and a target, with creator details,
 * photo strings and a list of OrderNodeInfo entries in tasks. equals and hashCode both use only
 * getId, so orders with the same id count as one in sets and maps and as equal in list searches
 * such as contains or indexOf. String getters map null to an empty string, while createTime,
 * photos and tasks are returned as stored. Setters return this so fields can be set in a chain.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 4967302227671302663L;

    private String areaId;
    private String areaName;
    private String createBy;
    private String createByName;
    private Date createTime;
    private String id;
    private String organizationId;
    private String organizationName;
    /**
     * photos and tasks start as empty lists, so a new object never yields null for them. Passing
     * null to their setters makes the getters return null.
     */
    private List<String> photos = new ArrayList<>();
    private String pointAddress;
    private String pointId;
    private String pointName;
    private String remark;
    private String targetId;
    private String targetName;
    private List<OrderNodeInfo> tasks = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Returns false for null and for any object that is neither an OrderInfo nor a subclass of
        // it.
        if (!(o instanceof OrderInfo)) return false;

        OrderInfo orderInfo = (OrderInfo) o;
        // Because getId maps null to the same string for every instance, two orders whose ids were
        // never set compare equal.
        return getId().equals(orderInfo.getId());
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

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getOrganizationName() {
        return organizationName == null ? "" : organizationName;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getPointAddress() {
        return pointAddress == null ? "" : pointAddress;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public String getTargetName() {
        return targetName == null ? "" : targetName;
    }

    /**
     * Returns the live list, so adding or removing entries here changes this order without going
     * through the setter.
     */
    public List<OrderNodeInfo> getTasks() {
        return tasks;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id. If either method changes, both must keep reading
        // the same field.
        return getId().hashCode();
    }

    public OrderInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public OrderInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public OrderInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public OrderInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public OrderInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public OrderInfo setId(String id) {
        this.id = id;
        return this;
    }

    public OrderInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public OrderInfo setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        return this;
    }

    public OrderInfo setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public OrderInfo setPointAddress(String pointAddress) {
        this.pointAddress = pointAddress;
        return this;
    }

    public OrderInfo setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public OrderInfo setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public OrderInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderInfo setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public OrderInfo setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show up in this order.
     */
    public OrderInfo setTasks(List<OrderNodeInfo> tasks) {
        this.tasks = tasks;
        return this;
    }
}
