/*
 * Pairs a photo's network address with a text note held in action. Both getters return an empty
 * string when the field is unset, and setters return this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

@SuppressWarnings("unused")
public class PhotoInfo implements Serializable {
    private static final long serialVersionUID = 90622991638181840L;

    private String action;      //备注
    private String url;         //网络路径

    public String getAction() {
        return (null == action) ? "" : action;
    }

    public String getUrl() {
        return (null == url) ? "" : url;
    }

    public PhotoInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public PhotoInfo setUrl(String url) {
        this.url = url;
        return this;
    }
}
