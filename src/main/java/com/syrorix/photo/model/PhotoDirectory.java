/*
 * Holds one image bucket's display data and its photo list. Equality and hashing use only the id,
 * compared as text, so name, cover and photos do not count.
 */
package com.syrorix.photo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One MediaStore bucket (or the "all photos" entry) with its photos. Directories are the same
 * when their bucket ids are.
 */
public class PhotoDirectory {
    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private boolean selected;
    /**
     * getPhotos returns this list itself, so callers that modify it change the directory.
     */
    private final List<Photo> photos = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<String> getPhotoPaths() {
        // A new list of paths in photo order; changing it leaves the photos untouched.
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null id into "null", so two directories with no id count as
        // equal.
        return o instanceof PhotoDirectory && String.valueOf(id).equals(String.valueOf(((PhotoDirectory) o).id));
    }

    @Override
    public int hashCode() {
        // Uses the same String.valueOf form as equals, so equal directories hash alike.
        return String.valueOf(id).hashCode();
    }
}
