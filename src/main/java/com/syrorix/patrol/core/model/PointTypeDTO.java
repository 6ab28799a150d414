/*
 * Carries a point type with its text fields and a list of PointTypeUser entries, each a user id
 * and a manager flag that defaults to false. String getters in both classes turn null into an
 * empty string, and setters return this for chaining. Equality and hashing use only the id read
 * through getId, so entries with the same id collapse into one in a HashSet.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointTypeDTO implements Serializable {
    private static final long serialVersionUID = 3809603886726256256L;
    private String createBy, id, modifyBy, name, organizationId;

    /**
     * Begins empty; getUsers returns this same list, and setUsers replaces it with the given
     * reference, including null.
     */
    private ArrayList<PointTypeUser> users = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PointTypeDTO)) return false;
        PointTypeDTO pointType = (PointTypeDTO) o;
        // A null id reads as "" here, so two types whose ids are both unset are equal regardless
        // of name or users.
        return this.getId().equals(pointType.getId());
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<PointTypeUser> getUsers() {
        return users;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    public PointTypeDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTypeDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointTypeDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTypeDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointTypeDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTypeDTO setUsers(ArrayList<PointTypeUser> users) {
        this.users = users;
        return this;
    }

    /**
     * Static nested, so it can be built without a PointTypeDTO; it defines no equals, so user
     * entries compare by identity.
     */
    public static class PointTypeUser implements Serializable {
        private String id;
        private boolean manager = false;

        public String getId() {
            return id == null ? "" : id;
        }

        public boolean isManager() {
            return manager;
        }

        public PointTypeUser setId(String id) {
            this.id = id;
            return this;
        }

        public PointTypeUser setManager(boolean manager) {
            this.manager = manager;
            return this;
        }

    }

}
