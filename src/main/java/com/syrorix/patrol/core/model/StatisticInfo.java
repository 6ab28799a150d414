/*
 * Holds five integer counts as a serializable value object; each setter stores its argument and
 * returns this same instance, so counts can be chained, and each getter returns the stored value
 * unchanged.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class StatisticInfo implements Serializable {
    /**
     * Keeping this value fixed lets instances serialized earlier still deserialize under Java
     * serialization.
     */
    private static final long serialVersionUID = 3852812798188148575L;

    /**
     * Primitive ints, so an unset count reads as 0 rather than null; nothing here keeps
     * completedTaskCount at or below totalTaskCount.
     */
    private int totalTaskCount;
    private int uncheckedPointCount;
    private int completedTaskCount;
    private int totalExceptionCount;
    private int myExceptionCount;

    public int getTotalTaskCount() {
        return totalTaskCount;
    }

    public int getUncheckedPointCount() {
        return uncheckedPointCount;
    }

    public int getCompletedTaskCount() {
        return completedTaskCount;
    }

    public int getTotalExceptionCount() {
        return totalExceptionCount;
    }

    public int getMyExceptionCount() {
        return myExceptionCount;
    }

    /**
     * Returns this, so new StatisticInfo().setTotalTaskCount(5).setCompletedTaskCount(3) yields
     * one object holding 5 and 3.
     */
    public StatisticInfo setTotalTaskCount(int totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
        return this;
    }

    public StatisticInfo setUncheckedPointCount(int uncheckedPointCount) {
        this.uncheckedPointCount = uncheckedPointCount;
        return this;
    }

    public StatisticInfo setCompletedTaskCount(int completedTaskCount) {
        this.completedTaskCount = completedTaskCount;
        return this;
    }

    public StatisticInfo setTotalExceptionCount(int totalExceptionCount) {
        this.totalExceptionCount = totalExceptionCount;
        return this;
    }

    public StatisticInfo setMyExceptionCount(int myExceptionCount) {
        this.myExceptionCount = myExceptionCount;
        return this;
    }
}
