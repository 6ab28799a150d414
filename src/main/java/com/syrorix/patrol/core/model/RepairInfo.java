package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serializable holder for a repair record. String getters never return null: an unset or null
 * field reads as an empty string, so callers cannot tell unset from set-to-empty. Object, Date and
 * list getters return the stored reference unchanged, and that can be null once a null was set.
 */
public class RepairInfo implements Serializable {
    /**
     * Keep this value fixed while the field set stays compatible. Changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1330396577284933968L;
    /**
     * Plain string constants. Compare against them with equals, not ==, because strings read back
     * from parsing or deserialization are distinct instances.
     */
    public static final String PENDING = "pending";
    public static final String COMPLETED = "completed";

    private String id;
    private PointInfo point;
    private String typeId;
    private String level;
    private String departmentId;
    private String remark;
    private String createBy;
    private String createByName;
    private String createByPhoneNumber;
    private Date createTime;
    private String modifyBy;
    private Date modifyTime;
    private String typeName;
    /**
     * Both lists start empty, so a freshly built record can be appended to at once. Passing null
     * to setTargets or setPhotos replaces the list, and the matching getter then returns null.
     */
    private ArrayList<TargetInfo> targets = new ArrayList<>();
    private ArrayList<PhotoInfo> photos = new ArrayList<>();
    private ConfirmInfo confirm;

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public RepairInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'point' field value.
     *
     * @param point The 'point' field value.
     * @return the current builder.
     */
    public RepairInfo setPoint(PointInfo point) {
        this.point = point;
        return this;
    }

    /**
     * Set the 'typeId' field value.
     *
     * @param typeId The 'typeId' field value.
     * @return the current builder.
     */
    public RepairInfo setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    /**
     * Set the 'level' field value.
     *
     * @param level The 'level' field value.
     * @return the current builder.
     */
    public RepairInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    /**
     * Set the 'departmentId' field value.
     *
     * @param departmentId The 'departmentId' field value.
     * @return the current builder.
     */
    public RepairInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    /**
     * Set the 'remark' field value.
     *
     * @param remark The 'remark' field value.
     * @return the current builder.
     */
    public RepairInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Set the 'createBy' field value.
     *
     * @param createBy The 'createBy' field value.
     * @return the current builder.
     */
    public RepairInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    /**
     * Set the 'createByName' field value.
     *
     * @param createByName The 'createByName' field value.
     * @return the current builder.
     */
    public RepairInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    /**
     * Set the 'createByPhoneNumber' field value.
     *
     * @param createByPhoneNumber The 'createByPhoneNumber' field value.
     * @return the current builder.
     */
    public RepairInfo setCreateByPhoneNumber(String createByPhoneNumber) {
        this.createByPhoneNumber = createByPhoneNumber;
        return this;
    }

    /**
     * Set the 'createTime' field value.
     *
     * @param createTime The 'createTime' field value.
     * @return the current builder.
     */
    public RepairInfo setCreateTime(Date createTime) {
        // Date is mutable and kept by reference. Altering the passed Date afterwards also changes
        // this record's create time, and the same holds for setModifyTime.
        this.createTime = createTime;
        return this;
    }

    /**
     * Set the 'modifyBy' field value.
     *
     * @param modifyBy The 'modifyBy' field value.
     * @return the current builder.
     */
    public RepairInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    /**
     * Set the 'modifyTime' field value.
     *
     * @param modifyTime The 'modifyTime' field value.
     * @return the current builder.
     */
    public RepairInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    /**
     * Set the 'typeName' field value.
     *
     * @param typeName The 'typeName' field value.
     * @return the current builder.
     */
    public RepairInfo setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    /**
     * Set the 'targets' field value.
     *
     * @param targets The 'targets' field value.
     * @return the current builder.
     */
    public RepairInfo setTargets(ArrayList<TargetInfo> targets) {
        // Stores the caller's list itself, not a copy, so later changes made through either
        // reference are seen by both.
        this.targets = targets;
        return this;
    }

    /**
     * Set the 'photos' field value.
     *
     * @param photos The 'photos' field value.
     * @return the current builder.
     */
    public RepairInfo setPhotos(ArrayList<PhotoInfo> photos) {
        // Same sharing rule as setTargets: the caller's list is kept, not copied.
        this.photos = photos;
        return this;
    }

    /**
     * Set the 'confirm' field value.
     *
     * @param confirm The 'confirm' field value.
     * @return the current builder.
     */
    public RepairInfo setConfirm(ConfirmInfo confirm) {
        this.confirm = confirm;
        return this;
    }

    /**
     * Get the 'id' field value.
     *
     * @return the 'id' field value.
     */
    public String getId() {
        // Null maps to "", so the result can be dereferenced or compared without a null check.
        return id == null ? "" : id;
    }

    /**
     * Get the 'point' field value.
     *
     * @return the 'point' field value.
     */
    public PointInfo getPoint() {
        // No substitution here: this returns null until setPoint is called with a value.
        return point;
    }

    /**
     * Get the 'typeId' field value.
     *
     * @return the 'typeId' field value.
     */
    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    /**
     * Get the 'level' field value.
     *
     * @return the 'level' field value.
     */
    public String getLevel() {
        return level == null ? "" : level;
    }

    /**
     * Get the 'departmentId' field value.
     *
     * @return the 'departmentId' field value.
     */
    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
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
     * Get the 'createByName' field value.
     *
     * @return the 'createByName' field value.
     */
    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    /**
     * Get the 'createByPhoneNumber' field value.
     *
     * @return the 'createByPhoneNumber' field value.
     */
    public String getCreateByPhoneNumber() {
        return createByPhoneNumber == null ? "" : createByPhoneNumber;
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
     * Get the 'typeName' field value.
     *
     * @return the 'typeName' field value.
     */
    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    /**
     * Get the 'targets' field value.
     *
     * @return the 'targets' field value.
     */
    public ArrayList<TargetInfo> getTargets() {
        // Returns the live list; adding or removing elements changes this record.
        return targets;
    }

    /**
     * Get the 'photos' field value.
     *
     * @return the 'photos' field value.
     */
    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    /**
     * Get the 'confirm' field value.
     *
     * @return the 'confirm' field value.
     */
    public ConfirmInfo getConfirm() {
        return confirm;
    }
}
