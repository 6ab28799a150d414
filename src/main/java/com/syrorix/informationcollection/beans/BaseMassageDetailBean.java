package com.syrorix.informationcollection.beans;

/**
 * One row of a message detail list; the type is the row's view type (1 first-level reply, other
 * values second-level).
 */
public class BaseMassageDetailBean {
    int type;

    public BaseMassageDetailBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
