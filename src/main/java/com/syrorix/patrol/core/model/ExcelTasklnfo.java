/*
 * A serializable completion row holding a name, a department, a user string, a finished count and
 * a total. compareTo orders rows from the highest completion rate down, and breaks ties by the
 * larger total.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class ExcelTasklnfo implements Serializable, Comparable<ExcelTasklnfo> {
    private static final long serialVersionUID = 8538168712226058447L;
    private String deptName;
    private int finishCount;
    private String name;
    private int total;
    private String users;

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getTotal() {
        return total;
    }

    public String getUsers() {
        return users == null ? "" : users;
    }

    public ExcelTasklnfo setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public ExcelTasklnfo setFinishCount(int finishCount) {
        this.finishCount = finishCount;
        return this;
    }

    public ExcelTasklnfo setName(String name) {
        this.name = name;
        return this;
    }

    public ExcelTasklnfo setTotal(int total) {
        this.total = total;
        return this;
    }

    public ExcelTasklnfo setUsers(String users) {
        this.users = users;
        return this;
    }

    @Override
    public int compareTo(ExcelTasklnfo o) {
        // A row with total 0 keeps rate 0, which avoids the NaN that float division 0/0 would give
        // and sorts it with rows that finished nothing.
        float rate1 = 0;
        float rate2 = 0;
        if (this.total != 0) rate1 = ((float) this.finishCount / (float) this.total);
        if (o.total != 0) rate2 = ((float) o.finishCount / (float) o.total);
        if (rate1 > rate2) {
            return -1;
        } else if (rate1 < rate2) {
            return 1;
        } else {
            // Equal rates fall back to the larger total first: 5/10 and 10/20 both give 0.5, so
            // the row with 20 comes before the row with 10.
            return Integer.compare(o.total, this.total);
        }
    }
}
