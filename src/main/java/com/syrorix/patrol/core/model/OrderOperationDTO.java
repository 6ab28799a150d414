/*
 * Carries the data for acting on one task of an order: order and task ids, the acting user id, a
 * result string, a comment and photo strings. Setters return this for chaining. Every string
 * getter returns an empty string in place of null, so a request built without some fields still
 * reads back non-null strings.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderOperationDTO implements Serializable {

    private static final long serialVersionUID = 6598796761857033922L;

    private String comment;
    private String orderId;
    /**
     * Starts as an empty list, and getPhotos returns it directly, so photos can be appended
     * without calling setPhotos. After setPhotos(null), getPhotos returns null.
     */
    private List<String> photos = new ArrayList<>();
    private String result;
    private String taskId;
    private String userId;

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public OrderOperationDTO setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public OrderOperationDTO setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderOperationDTO setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public OrderOperationDTO setResult(String result) {
        this.result = result;
        return this;
    }

    public OrderOperationDTO setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public OrderOperationDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
