package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable repair type carrying a users list of TreeInfo entries. Equality is by id alone.
 */
public class RepairType implements Serializable {
    /**
     * Keep fixed so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -4677978095106385857L;

    private String id;
    private String organizationId;
    private String name;
    private String remark;
    private String createBy;
    private String modifyBy;
    private String action;
    /**
     * Starts empty, and setUsers(null) makes getUsers return null. TreeInfo equality is by id, so
     * contains and remove on this list match entries by id only.
     */
    private ArrayList<TreeInfo> users = new ArrayList<>();

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public RepairType setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'organizationId' field value.
     *
     * @param organizationId The 'organizationId' field value.
     * @return the current builder.
     */
    public RepairType setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    /**
     * Set the 'name' field value.
     *
     * @param name The 'name' field value.
     * @return the current builder.
     */
    public RepairType setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Set the 'remark' field value.
     *
     * @param remark The 'remark' field value.
     * @return the current builder.
     */
    public RepairType setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Set the 'createBy' field value.
     *
     * @param createBy The 'createBy' field value.
     * @return the current builder.
     */
    public RepairType setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * Set the 'modifyBy' field value.
     *
     * @param modifyBy The 'modifyBy' field value.
     * @return the current builder.
     */
    public RepairType setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    /**
     * Set the 'action' field value.
     *
     * @param action The 'action' field value.
     * @return the current builder.
     */
    public RepairType setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * Set the 'users' field value.
     *
     * @param users The 'users' field value.
     * @return the current builder.
     */
    public RepairType setUsers(ArrayList<TreeInfo> users) {
        // Keeps the caller's list, not a copy.
        this.users = users;
        return this;
    }

    /**
     * Get the 'id' field value.
     *
     * @return the 'id' field value.
     */
    public String getId() {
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
     * Get the 'modifyBy' field value.
     *
     * @return the 'modifyBy' field value.
     */
    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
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
     * Get the 'users' field value.
     *
     * @return the 'users' field value.
     */
    public ArrayList<TreeInfo> getUsers() {
        return users;
    }

    /**
     * Ids decide equality. A null id reads as "", so all types without an id are equal to each
     * other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepairType)) return false;
        RepairType that = (RepairType) o;
        return getId().equals(that.getId());
    }

    /**
     * Matches equals. Do not change the id of an instance held in a hash-based collection, or it
     * can no longer be found there.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
