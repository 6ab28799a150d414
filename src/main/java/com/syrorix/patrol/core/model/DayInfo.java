/*
 * A serializable day entry with a display name and a number; equality, hashing and ordering all
 * use number alone.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class DayInfo implements Serializable, Comparable<DayInfo> {
    private static final long serialVersionUID = 3640147779926454157L;
    private String name; //名称
    private int number; //第几

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayInfo))
            return false;
        DayInfo dayInfo = (DayInfo) o;
        // The name is ignored, so {2, "a"} equals {2, "b"}; hashCode also returns the number,
        // which keeps hash-based sets consistent with this test.
        return getNumber() == dayInfo.getNumber();
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        return getNumber();
    }

    public DayInfo setName(String name) {
        this.name = name;
        return this;
    }

    public DayInfo setNumber(int number) {
        this.number = number;
        return this;
    }

    @Override
    public String toString() {
        // Returns the raw field, so an entry with no name prints as null even though getName gives
        // "".
        return name;
    }

    @Override
    public int compareTo(DayInfo o) {
        // Ascending by number, which agrees with equals.
        if (this.number > o.number)
            return 1;
        else if (this.number == o.number)
            return 0;
        else
            return -1;
    }
}
