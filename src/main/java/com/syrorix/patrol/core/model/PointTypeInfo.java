/*
 * Describes a point type with text fields, two Date stamps and three TreeInfo lists: users,
 * manUsers and ordUsers. Each list starts empty, is returned by its getter without copying and is
 * replaced outright by its setter, so the three lists are independent and nothing here keeps them
 * in step. String getters give an empty string for null, while Date getters give null. Equality
 * and hashing depend only on getId, so PointInfo.getTypes entries with the same id count as equal.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointTypeInfo implements Serializable {
    private static final long serialVersionUID = 3809603886726256256L;
    private String createBy, id, modifyBy, name, organizationId;
    private Date createTime, modifyTime;

    /**
     * The three lists share one declaration but are separate ArrayList objects, so adding to one
     * leaves the others unchanged.
     */
    private ArrayList<TreeInfo> users = new ArrayList<>(), manUsers = new ArrayList<>(), ordUsers = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PointTypeInfo)) return false;
        PointTypeInfo pointType = (PointTypeInfo) o;
        // Only the id decides equality: ids null and "" match, and contains or remove on a list of
        // PointTypeInfo find an entry by id alone.
        return this.getId().equals(pointType.getId());
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<TreeInfo> getManUsers() {
        return manUsers;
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

    public ArrayList<TreeInfo> getOrdUsers() {
        return ordUsers;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<TreeInfo> getUsers() {
        return users;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    public PointTypeInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTypeInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTypeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointTypeInfo setManUsers(ArrayList<TreeInfo> manUsers) {
        this.manUsers = manUsers;
        return this;
    }

    public PointTypeInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTypeInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointTypeInfo setOrdUsers(ArrayList<TreeInfo> ordUsers) {
        this.ordUsers = ordUsers;
        return this;
    }

    public PointTypeInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTypeInfo setUsers(ArrayList<TreeInfo> users) {
        this.users = users;
        return this;
    }

}
