/*
 * A serializable confirmation record: creator name and phone number, creation time, id, remark and
 * attached photos. The String getters return "" for null fields, getCreateTime can return null,
 * and the setters return this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ConfirmInfo implements Serializable {
    private static final long serialVersionUID = 7803692277284176778L;
    private String createByName; //创建人名称
    private String createByPhoneNumber; //创建人电话号码
    private Date createTime; //创建时间
    private String id;
    /**
     * Starts empty, and getPhotos returns the live list, so callers can add photos in place;
     * setPhotos swaps in the caller's list, null included.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>(); //图片
    private String remark; //备注

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public String getCreateByPhoneNumber() {
        return createByPhoneNumber == null ? "" : createByPhoneNumber;
    }

    /**
     * Returns the stored Date without a null default or a copy.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ConfirmInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public ConfirmInfo setCreateByPhoneNumber(String createByPhoneNumber) {
        this.createByPhoneNumber = createByPhoneNumber;
        return this;
    }

    public ConfirmInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ConfirmInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ConfirmInfo setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public ConfirmInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
