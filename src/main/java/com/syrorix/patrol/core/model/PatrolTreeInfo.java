/*
 * Models one node in a patrol tree for display. Each node can hold child nodes in trees and
 * PatrolTaskInfo entries in tasks, and isParent marks organisation entries. A node also carries a
 * finished count, a total, a photo and an expanded flag. Identity is the id alone, through equals
 * and hashCode. compareTo puts organisation nodes first and orders the rest by task count, most
 * tasks first, so sorting a trees list gives that order.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray"})
public class PatrolTreeInfo implements Serializable, Comparable<PatrolTreeInfo> {
    private static final long serialVersionUID = 8538168712226058447L;
    private int finishCount;            //完成巡更数
    private String id;
    private String name;
    private String parentId;
    private String photoUrl;    //机构图片

    private ArrayList<PatrolTreeInfo> trees = new ArrayList<>(); //树
    private ArrayList<PatrolTaskInfo> tasks = new ArrayList<>(); //巡更线路

    // Expanded state for display; it starts false and only setOpen changes it.
    private boolean isOpen = false;
    private boolean isParent;  //是机构信息
    private int total;

    // Compares ids through getId only, so nodes whose ids are both unset are equal to each other.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PatrolTreeInfo)) return false;
        PatrolTreeInfo other = (PatrolTreeInfo) obj;
        return getId().equals(other.getId());
    }

    public int getFinishCount() {
        return finishCount;
    }

    public String getId() {
        return (null == id) ? "" : id;
    }

    public String getName() {
        return (null == name) ? "" : name;
    }

    public String getParentId() {
        return (null == parentId) ? "" : parentId;
    }

    public String getPhotoUrl() {
        return (null == photoUrl) ? "" : photoUrl;
    }

    public ArrayList<PatrolTaskInfo> getTasks() {
        return tasks;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<PatrolTreeInfo> getTrees() {
        return trees;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isParent() {
        return isParent;
    }

    public PatrolTreeInfo setFinishCount(int finishCount) {
        this.finishCount = finishCount;
        return this;
    }

    public PatrolTreeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolTreeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PatrolTreeInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public PatrolTreeInfo setParent(boolean parent) {
        isParent = parent;
        return this;
    }

    public PatrolTreeInfo setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public PatrolTreeInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public PatrolTreeInfo setTasks(ArrayList<PatrolTaskInfo> tasks) {
        this.tasks = tasks;
        return this;
    }

    public PatrolTreeInfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public PatrolTreeInfo setTrees(ArrayList<PatrolTreeInfo> trees) {
        this.trees = trees;
        return this;
    }

    // Returns the raw name field, so an unset name gives null here while getName gives "".
    @Override
    public String toString() {
        return name;
    }

    // A parent sorts before a non-parent, and two parents compare as 0. Non-parents go in
    // descending task count. For example, a node with 3 tasks compared with one that has 5 gets
    // Integer.compare(5, 3) = 1, so it sorts after the 5-task node.
    @Override
    public int compareTo(PatrolTreeInfo model) {
        if (isParent && !model.isParent) {
            return -1;
        } else if (isParent) {
            return 0;
        } else if (model.isParent) {
            return 1;
        } else {
            return Integer.compare(model.getTasks().size(), getTasks().size());
        }
    }
}
