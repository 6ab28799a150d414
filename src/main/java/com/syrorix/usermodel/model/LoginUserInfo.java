/*
 * Describes the user who is logged in: identity, phone and photo, organization, current department
 * and role. It also holds three lists: permission strings, detailed Permissions records and every
 * Department the user belongs to. Scalar getters map null to "", while the list getters hand back
 * the stored list itself. Setters return this for chaining.
 */
package com.syrorix.usermodel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginUserInfo implements Serializable {
    /**
     * 用户id
     */
    private String id;

    /**
     * 用户名称
     */
    private String name;

    /**
     * 电话
     */
    private String phoneNumber;

    /**
     * 用户照片
     */
    private String photo;

    /**
     * 机构id
     */
    private String organizationId;

    /**
     * 机构名称
     */
    private String organizationName;

    /**
     * 当前部门id
     */
    private String departmentId;

    /**
     * 当前部门名称
     */
    private String departmentName;

    /**
     * 用户角色
     */
    private String role;

    /**
     * 用户权限
     */
    private ArrayList<String> permissionStrs;

    /**
     * 用户权限详细
     */
    private ArrayList<Permissions> permissions;

    /**
     * 用户所有部门信息
     */
    private ArrayList<Department> departments;

    /**
     * Pinned so that serialized instances stay loadable while the field layout is unchanged.
     */
    private static final long serialVersionUID = 6319814106642689028L;

    /**
     * Creates the three lists empty, so a fresh object can be filled through the list getters
     * without null checks, and an unset list reads as empty, not null.
     */
    public LoginUserInfo() {
        this.permissionStrs = new ArrayList<>();
        this.permissions = new ArrayList<>();
        this.departments = new ArrayList<>();
    }


    /**
     * The current department is kept apart from the departments list; nothing in this class checks
     * that this id appears in that list.
     */
    public String getDepartmentId() {
        return null == departmentId ? "" : departmentId;
    }

    public String getDepartmentName() {
        return null == departmentName ? "" : departmentName;
    }

    /**
     * Returns the live list, not a copy, so adding to or clearing the result changes this object;
     * if setDepartments was given null, this returns null.
     */
    public ArrayList<Department> getDepartments() {
        return departments;
    }

    public String getId() {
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

    public ArrayList<String> getPermissionStrs() {
        return permissionStrs;
    }

    /**
     * Elements compare by id alone through Permissions.equals, so contains or remove on this list
     * match any entry with the same id, whatever its other fields.
     */
    public ArrayList<Permissions> getPermissions() {
        return permissions;
    }

    public String getPhoneNumber() {
        return null == phoneNumber ? "" : phoneNumber;
    }

    public String getPhoto() {
        return null == photo ? "" : photo;
    }

    public String getRole() {
        return null == role ? "" : role;
    }

    public LoginUserInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public LoginUserInfo setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public LoginUserInfo setDepartments(ArrayList<Department> departments) {
        this.departments = departments;
        return this;
    }

    public LoginUserInfo setId(String id) {
        this.id = id;
        return this;
    }

    public LoginUserInfo setName(String name) {
        this.name = name;
        return this;
    }

    public LoginUserInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public LoginUserInfo setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        return this;
    }

    /**
     * Replaces the list made in the constructor; passing null makes getPermissionStrs return null,
     * unlike the string getters.
     */
    public LoginUserInfo setPermissionStrs(ArrayList<String> permissionStrs) {
        this.permissionStrs = permissionStrs;
        return this;
    }

    public LoginUserInfo setPermissions(ArrayList<Permissions> permissions) {
        this.permissions = permissions;
        return this;
    }

    public LoginUserInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public LoginUserInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public LoginUserInfo setRole(String role) {
        this.role = role;
        return this;
    }
}
