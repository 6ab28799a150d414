/*
 * Holds one user's fields as a Serializable record, built with setters that each return this so
 * calls can be chained. Every getter turns a null field into an empty string, so callers never
 * receive null. Equality and hashing both rest on the id alone, read through getId.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 5975519134121976797L;
    private String action;
    private String deptId;
    private String id;
    private String name;
    private String photoUrl;
    private String py;

    /**
     * Only ids are compared, after null becomes "", so a user with a null id equals one with an
     * empty id; hashCode reads the same value, so equal users share a hash in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserInfo)) return false;
        UserInfo userInfo = (UserInfo) obj;
        return getId().equals(userInfo.getId());
    }

    public String getAction() {
        return null == action ? "" : action;
    }

    public String getDeptId() {
        return null == deptId ? "" : deptId;
    }

    public String getId() {
        return null == id ? "" : id;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public String getPhotoUrl() {
        return null == photoUrl ? "" : photoUrl;
    }

    public String getPy() {
        return null == py ? "" : py;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    public UserInfo setAction(String str) {
        this.action = str;
        return this;
    }

    public UserInfo setDeptId(String str) {
        this.deptId = str;
        return this;
    }

    public UserInfo setId(String str) {
        this.id = str;
        return this;
    }

    public UserInfo setName(String str) {
        this.name = str;
        return this;
    }

    public UserInfo setPhotoUrl(String str) {
        this.photoUrl = str;
        return this;
    }

    public UserInfo setPy(String str) {
        this.py = str;
        return this;
    }
}
