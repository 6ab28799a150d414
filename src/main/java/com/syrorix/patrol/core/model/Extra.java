package com.syrorix.patrol.core.model;

import java.io.Serializable;

/**
 * Key/value pair that the patrol screens put into Intents. Not Serializable itself, so that
 * startActivity(Class, Extra) never resolves to an overload taking a Serializable.
 */
public class Extra {
    public String key;
    public Serializable value;

    public Extra(String key, Serializable value) {
        this.key = key;
        this.value = value;
    }
}
