package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable tree node. Each node holds its children in trees, so one object can carry a whole
 * subtree. Equality and hash code depend only on getId().
 */
public class TreeInfo implements Serializable {
    /**
     * Keep fixed so earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -1405408650856116298L;

    private String id;
    private String parentId;
    private String name;
    private boolean isParent;
    private boolean manager;
    private boolean isOpen;
    /**
     * Starts empty, but setTrees(null) makes getTrees return null, so code that walks the tree
     * must check for it. Default serialization recurses once per nesting level.
     */
    private ArrayList<TreeInfo> trees = new ArrayList<>();
    private String photoUrl;
    private String action;

    /**
     * Set the 'id' field value.
     *
     * @param id The 'id' field value.
     * @return the current builder.
     */
    public TreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Set the 'parentId' field value.
     *
     * @param parentId The 'parentId' field value.
     * @return the current builder.
     */
    public TreeInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    /**
     * Set the 'name' field value.
     *
     * @param name The 'name' field value.
     * @return the current builder.
     */
    public TreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Set the 'isParent' field value.
     *
     * @param isParent The 'isParent' field value.
     * @return the current builder.
     */
    public TreeInfo setParent(boolean isParent) {
        // The setter is setParent and the getter is isParent. The flag is stored as given and is
        // not derived from whether trees is empty.
        this.isParent = isParent;
        return this;
    }

    /**
     * Set the 'isOpen' field value.
     *
     * @param isOpen The 'isOpen' field value.
     * @return the current builder.
     */
    public TreeInfo setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        return this;
    }

    /**
     * Set the 'trees' field value.
     *
     * @param trees The 'trees' field value.
     * @return the current builder.
     */
    public TreeInfo setTrees(ArrayList<TreeInfo> trees) {
        // Keeps the caller's list, not a copy. Two nodes given the same list share their children.
        this.trees = trees;
        return this;
    }

    /**
     * Set the 'photoUrl' field value.
     *
     * @param photoUrl The 'photoUrl' field value.
     * @return the current builder.
     */
    public TreeInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    /**
     * Set the 'manager' field value.
     *
     * @param manager The 'manager' field value.
     * @return the current builder.
     */
    public TreeInfo setManager(boolean manager) {
        this.manager = manager;
        return this;
    }

    /**
     * Set the 'action' field value.
     *
     * @param action The 'action' field value.
     * @return the current builder.
     */
    public TreeInfo setAction(String action) {
        this.action = action;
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
     * Get the 'parentId' field value.
     *
     * @return the 'parentId' field value.
     */
    public String getParentId() {
        return parentId == null ? "" : parentId;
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
     * Get the 'isParent' field value.
     *
     * @return the 'isParent' field value.
     */
    public boolean isParent() {
        return isParent;
    }

    /**
     * Get the 'isOpen' field value.
     *
     * @return the 'isOpen' field value.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Get the 'trees' field value.
     *
     * @return the 'trees' field value.
     */
    public ArrayList<TreeInfo> getTrees() {
        return trees;
    }

    /**
     * Get the 'photoUrl' field value.
     *
     * @return the 'photoUrl' field value.
     */
    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    /**
     * Get the 'manager' field value.
     *
     * @return the 'manager' field value.
     */
    public boolean isManager() {
        return manager;
    }

    /**
     * Get the 'action' field value.
     *
     * @return the 'action' field value.
     */
    public String getAction() {
        return action == null ? "" : action;
    }

    /**
     * Two nodes with the same id are equal even when their name, children or flags differ. All
     * nodes without an id are equal to one another.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreeInfo)) return false;
        TreeInfo treeInfo = (TreeInfo) o;
        return getId().equals(treeInfo.getId());
    }

    /**
     * Matches equals. Changing the id of a node held in a HashSet, or used as a HashMap key,
     * strands it under the old hash.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
