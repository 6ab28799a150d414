/*
 * A serializable repeat setting: a type string, a reference date, and a set of DayInfo entries. By
 * default it is weekly, with the time of construction and no days selected.
 */
package com.syrorix.patrol.core.model;

import androidx.collection.ArraySet;

import java.io.Serializable;
import java.util.Date;

public class CycleInfo implements Serializable {
    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";
    private static final long serialVersionUID = -2548299028315285651L;
    private Date day = new Date();
    /**
     * ArraySet keeps entries unique by DayInfo.equals, which compares only number, so two entries
     * with number 3 but different names collapse into one.
     */
    private ArraySet<DayInfo> days = new ArraySet<>();
    private String type = TYPE_WEEK;

    public Date getDay() {
        return day;
    }

    public ArraySet<DayInfo> getDays() {
        return days;
    }

    public String getType() {
        return type;
    }

    public CycleInfo setDay(Date day) {
        this.day = day;
        return this;
    }

    public CycleInfo setDays(ArraySet<DayInfo> days) {
        this.days = days;
        return this;
    }

    public CycleInfo setType(String type) {
        this.type = type;
        return this;
    }
}
