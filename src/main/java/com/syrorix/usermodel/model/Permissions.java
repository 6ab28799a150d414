/*
 * Holds one permission entry: id, menu, sequence number, name, url, type, parent id, description
 * and organization. Identity rests on the id alone, because equals and hashCode both read getId.
 * Getters map null fields to "", and setters return this for chaining.
 */
package com.syrorix.usermodel.model;

public class Permissions {
    /**
     * 权限id
     */
    private String id;

    /**
     * 当前那的一项功能
     */
    private String menu;

    /**
     * 序号
     */
    private String sn;

    /**
     * 名称
     */
    private String name;

    /**
     * 功能的url
     */
    private String url;

    /**
     * 功能类型
     */
    private String type;

    /**
     * 父id
     */
    private String parentId;

    /**
     * description
     */
    private String description;

    /**
     * 机构id
     */
    private String organizationId;

    public Permissions() {
    }

    /**
     * Compares by id only. For example, two objects with id "a" and names "x" and "y" are equal.
     * Because getId maps null to "", two permissions with no id are equal to each other and to one
     * whose id is "".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false here; subclasses still pass.
        if (!(obj instanceof Permissions)){
            return false;
        }

        Permissions another = (Permissions) obj;

        // getId never returns null, so this call cannot throw on an unset id.
        return this.getId().equals(another.getId());
    }

    public String getDescription() {
        return null == description ? "" : description;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public String getMenu() {
        return null == menu ? "" : menu;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getOrganizationId() {
        return null == organizationId ? "" : organizationId;
    }

    public String getParentId() {
        return null == parentId ? "" : parentId;
    }

    public String getSn() {
        return null == sn ? "" : sn;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }

    /**
     * Built from the same getId value as equals, so equal objects always share a hash. Changing
     * the id while the object sits in a HashSet or HashMap leaves it under its old hash.
     */
    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    public Permissions setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Changing the id changes this object's equality and hash, unlike any other setter.
     */
    public Permissions setId(String id) {
        this.id = id;
        return this;
    }

    public Permissions setMenu(String menu) {
        this.menu = menu;
        return this;
    }

    public Permissions setName(String name) {
        this.name = name;
        return this;
    }

    public Permissions setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public Permissions setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public Permissions setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public Permissions setType(String type) {
        this.type = type;
        return this;
    }

    public Permissions setUrl(String url) {
        this.url = url;
        return this;
    }
}
