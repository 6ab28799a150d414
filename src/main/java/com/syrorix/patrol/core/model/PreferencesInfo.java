/*
 * Holds a single server time as a long, which reads 0 until setServerTime is called; the setter
 * returns this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class PreferencesInfo implements Serializable {
    private static final long serialVersionUID = -5615638514562102312L;
    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public PreferencesInfo setServerTime(long serverTime) {
        this.serverTime = serverTime;
        return this;
    }

}
