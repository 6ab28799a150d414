/*
 * Key and Serializable value pair, passed as varargs extras to every init and launch method of the
 * service interfaces.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

public class EduExtra {
    public String key;
    public Serializable value;

    public EduExtra(String key, Serializable value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Both getters turn null into an empty string, but the public fields can still hold null.
     */
    public String getKey() {
        return key==null?"":key;
    }

    public Serializable getValue() {
        return value==null?"":value;
    }

    public EduExtra setKey(String key) {
        this.key = key;
        return this;
    }

    public EduExtra setValue(Serializable value) {
        this.value = value;
        return this;
    }
}
