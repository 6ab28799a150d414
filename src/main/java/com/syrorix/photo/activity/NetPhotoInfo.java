/*
 * Holds a photo's URL, id, local file path and a has-photo flag. Its getters turn null strings
 * into "", and its setters return the same instance so calls can be chained.
 */
package com.syrorix.photo.activity;

public class NetPhotoInfo {
    private String photoUrl, id, filePath;
    private boolean hasPhoto = false;

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public boolean hasPhoto() {
        return hasPhoto;
    }

    public NetPhotoInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public NetPhotoInfo setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
        return this;
    }

    public NetPhotoInfo setId(String id) {
        this.id = id;
        return this;
    }

    public NetPhotoInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }
}
