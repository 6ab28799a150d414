/*
 * A serializable report tied to a point through pointId, with a type, a remark, creator and
 * modifier ids, an id, and a photo list. The String getters return "" for null fields, and the
 * setters return this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GarbageDTO implements Serializable {

    private static final long serialVersionUID = 6129329920804126698L;
    private String createBy; //创建者
    private String id;
    private String modifyBy;
    /**
     * Begins empty; getPhotos returns the live list, and setPhotos stores the caller's list
     * directly, so a null passed in comes back as null.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<>();
    private String pointId;
    private String remark;
    /**
     * Free text; nothing in this class limits it to a fixed set of values.
     */
    private String type;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public GarbageDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public GarbageDTO setId(String id) {
        this.id = id;
        return this;
    }

    public GarbageDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public GarbageDTO setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public GarbageDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public GarbageDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public GarbageDTO setType(String type) {
        this.type = type;
        return this;
    }
}
