/*
 * Holds a single photo's file path together with a flag saying whether a photo is set.
 */
package com.syrorix.photo;

public class PhotoInfo {

    private String path;

    /**
     * Starts false, so a new instance counts as empty until setHasPhoto(true) is called.
     */
    private boolean hasPhoto = false;


    public String getPath() {
        return path;
    }

    public boolean hasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
