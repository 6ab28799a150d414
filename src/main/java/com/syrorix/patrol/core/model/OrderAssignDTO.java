/*
 * Carries the data for an assign request: the order and task ids, the acting user id, a comment
 * and a list of assignee ids. Setters return this so a request can be built in one chained
 * expression, and string getters return an empty string in place of null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAssignDTO implements Serializable {

    private static final long serialVersionUID = 6598796761857033922L;

    /**
     * Starts empty, and the getter returns this same list, so assignees can be added through
     * getAssigneeIds without calling the setter. Passing null to the setter makes the getter
     * return null.
     */
    private List<String> assigneeIds = new ArrayList<>();
    private String comment;
    private String orderId;
    private String taskId;
    private String userId;

    public List<String> getAssigneeIds() {
        return assigneeIds;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public OrderAssignDTO setAssigneeIds(List<String> assigneeIds) {
        this.assigneeIds = assigneeIds;
        return this;
    }

    public OrderAssignDTO setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public OrderAssignDTO setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderAssignDTO setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public OrderAssignDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
