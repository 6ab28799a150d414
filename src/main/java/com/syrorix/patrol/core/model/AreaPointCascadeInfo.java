/*
 * A serializable top-level node with an id and a name, whose children are AreaInfo entries; each
 * of those holds its own PointInfo list, giving a three-level node, area and point tree.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaPointCascadeInfo implements Serializable {
    private static final long serialVersionUID = -8748518108587999485L;
    private ArrayList<AreaInfo> children = new ArrayList<>();
    private String id;
    private String name;

    public ArrayList<AreaInfo> getChildren() {
        return children;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Stores the given list as is, so passing null makes getChildren return null despite the empty
     * default.
     */
    public AreaPointCascadeInfo setChildren(ArrayList<AreaInfo> children) {
        this.children = children;
        return this;
    }

    public AreaPointCascadeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public AreaPointCascadeInfo setName(String name) {
        this.name = name;
        return this;
    }
}
