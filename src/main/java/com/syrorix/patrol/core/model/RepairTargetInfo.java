package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable holder for a repair target and its repair types. Equality and hash code depend only
 * on getId().
 */
public class RepairTargetInfo implements Serializable {
    /**
     * Keep fixed while the fields stay compatible, so earlier serialized instances still
     * deserialize.
     */
    private static final long serialVersionUID = -2126699305735663490L;

    private String id;
    private String organizationId;
    private String name;
    private String positionId;
    private String createBy;
    private Date createTime;
    private String modifyBy;
    private Date modifyTime;
    private String action;
    /**
     * Starts as an empty list. After setTypes(null), getTypes returns null.
     */
    private ArrayList<RepairType> types = new ArrayList<>();

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'organizationId' field value.
     *
     * @param organizationId The 'organizationId' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    /**
     * Set the 'name' field value.
     *
     * @param name The 'name' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Set the 'positionId' field value.
     *
     * @param positionId The 'positionId' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    /**
     * Set the 'createBy' field value.
     *
     * @param createBy The 'createBy' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * Set the 'createTime' field value.
     *
     * @param createTime The 'createTime' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Set the 'modifyBy' field value.
     *
     * @param modifyBy The 'modifyBy' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    /**
     * Set the 'modifyTime' field value.
     *
     * @param modifyTime The 'modifyTime' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    /**
     * Set the 'action' field value.
     *
     * @param action The 'action' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * Set the 'types' field value.
     *
     * @param types The 'types' field value.
     * @return the current builder.
     */
    public RepairTargetInfo setTypes(ArrayList<RepairType> types) {
        // Keeps the caller's list, not a copy.
        this.types = types;
        return this;
    }

    /**
     * Get the 'id' field value.
     *
     * @return the 'id' field value.
     */
    public String getId() {
        // Null reads as "", which equals and hashCode rely on so they never hit a
        // NullPointerException.
        return id == null ? "" : id;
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
     * Get the 'name' field value.
     *
     * @return the 'name' field value.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Get the 'positionId' field value.
     *
     * @return the 'positionId' field value.
     */
    public String getPositionId() {
        return positionId == null ? "" : positionId;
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
     * Get the 'action' field value.
     *
     * @return the 'action' field value.
     */
    public String getAction() {
        return action == null ? "" : action;
    }

    /**
     * Get the 'types' field value.
     *
     * @return the 'types' field value.
     */
    public ArrayList<RepairType> getTypes() {
        return types;
    }

    /**
     * Two targets are equal when their ids match, whatever the other fields hold. A null id reads
     * as "", so all targets without an id compare equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepairTargetInfo)) return false;
        RepairTargetInfo that = (RepairTargetInfo) o;
        return getId().equals(that.getId());
    }

    /**
     * Consistent with equals because both use getId(). The id is mutable. Changing it while the
     * object is in a HashSet or is a HashMap key leaves it under the old hash, so lookups and
     * removals miss it.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
