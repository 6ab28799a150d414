package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable target entry with an exception flag and its photos given as strings.
 */
public class TargetInfo implements Serializable {
    /**
     * Keep fixed so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -2081332379629451021L;

    private String id;
    private String name;
    /**
     * Defaults to false. The setter is setException and the getter is isException, which follows
     * boolean bean naming with the "is" prefix dropped.
     */
    private boolean isException;
    private String exceptionRemark;
    private String remark;
    /**
     * Starts empty. After setPhotos(null), getPhotos returns null.
     */
    private ArrayList<String> photos = new ArrayList<>();

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public TargetInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'name' field value.
     *
     * @param name The 'name' field value.
     * @return the current builder.
     */
    public TargetInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Set the 'isException' field value.
     *
     * @param isException The 'isException' field value.
     * @return the current builder.
     */
    public TargetInfo setException(boolean isException) {
        this.isException = isException;
        return this;
    }

    /**
     * Set the 'exceptionRemark' field value.
     *
     * @param exceptionRemark The 'exceptionRemark' field value.
     * @return the current builder.
     */
    public TargetInfo setExceptionRemark(String exceptionRemark) {
        this.exceptionRemark = exceptionRemark;
        return this;
    }

    /**
     * Set the 'remark' field value.
     *
     * @param remark The 'remark' field value.
     * @return the current builder.
     */
    public TargetInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Set the 'photos' field value.
     *
     * @param photos The 'photos' field value.
     * @return the current builder.
     */
    public TargetInfo setPhotos(ArrayList<String> photos) {
        // Keeps the caller's list, not a copy.
        this.photos = photos;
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
     * Get the 'name' field value.
     *
     * @return the 'name' field value.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Get the 'isException' field value.
     *
     * @return the 'isException' field value.
     */
    public boolean isException() {
        return isException;
    }

    /**
     * Get the 'exceptionRemark' field value.
     *
     * @return the 'exceptionRemark' field value.
     */
    public String getExceptionRemark() {
        // Null reads as "", so an empty remark and an unset one look the same.
        return exceptionRemark == null ? "" : exceptionRemark;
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
     * Get the 'photos' field value.
     *
     * @return the 'photos' field value.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }
}
