/*
 * Holds one department record: its id, name, parent id and the organization it belongs to. Every
 * getter turns a null field into an empty string. Every setter returns the same object, so a
 * record can be filled in one chained expression.
 */
package com.syrorix.usermodel.model;

import java.io.Serializable;

public class Department implements Serializable {
    /**
     * 部门id
     */
    private String id;
    /**
     * 部门name
     */
    private String name;
    /**
     * 机构id
     */
    private String organizationId;
    /**
     * 机构name
     */
    private String organizationName;
    /**
     * 父部门id
     */
    private String parentId;

    /**
     * Fixed so that Java serialization accepts stored instances as long as the fields stay
     * compatible; changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -4128217233703711263L;

    public Department() {
    }

    public String getId() {
        // Callers never see null, but they also cannot tell an unset id from one set to "".
        return null == id ? "" : id;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getOrganizationId() {
        return null == organizationId ? "" : organizationId;
    }

    public String getOrganizationName() {
        return null == organizationName ? "" : organizationName;
    }

    public String getParentId() {
        return null == parentId ? "" : parentId;
    }

    /**
     * Stores the argument as given, null included; only the getter hides the null.
     */
    public Department setId(String id) {
        this.id = id;
        return this;
    }

    public Department setName(String name) {
        this.name = name;
        return this;
    }

    public Department setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public Department setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        return this;
    }

    public Department setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }
}
