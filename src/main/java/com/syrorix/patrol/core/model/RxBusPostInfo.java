package com.syrorix.patrol.core.model;

/**
 * Message posted on the RxBus. It is not Serializable, so it cannot pass through Java
 * serialization.
 */
public class RxBusPostInfo {
    public static final String ACTION_REFRESH = "ACTION_REFRESH";
    public static final String ACTION_SELECT = "ACTION_SELECT";


    /**
     * Public fields can be set to null directly, bypassing the setters. The getters map that back
     * to "".
     */
    public String tag = "";
    public String action = "";
    private String delId = "";
    private Object data = null;

    /**
     * Set the 'tag' field value.
     *
     * @param tag The 'tag' field value.
     * @return the current builder.
     */
    public RxBusPostInfo setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Set the 'action' field value.
     *
     * @param action The 'action' field value.
     * @return the current builder.
     */
    public RxBusPostInfo setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * Set the 'delId' field value.
     *
     * @param delId The 'delId' field value.
     * @return the current builder.
     */
    public RxBusPostInfo setDelId(String delId) {
        this.delId = delId;
        return this;
    }

    /**
     * Set the 'data' field value.
     *
     * @param data The 'data' field value.
     * @return the current builder.
     */
    public RxBusPostInfo setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * Get the 'tag' field value.
     *
     * @return the 'tag' field value.
     */
    public String getTag() {
        return tag == null ? "" : tag;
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
     * Get the 'delId' field value.
     *
     * @return the 'delId' field value.
     */
    public String getDelId() {
        return delId == null ? "" : delId;
    }

    /**
     * Get the 'data' field value.
     *
     * @return the 'data' field value.
     */
    public <T extends Object> T getData() {
        // Unchecked cast. T is inferred from the assignment target, so a wrong type fails with
        // ClassCastException at the caller, not here. Returns null when no data was set.
        return (T) data;
    }
}
