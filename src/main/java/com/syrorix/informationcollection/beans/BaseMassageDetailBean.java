package com.syrorix.informationcollection.beans;

/**
 * Base of the rows of a message's detail list: type is the row's view type (1 a first-level reply,
 * 2 a second-level one).
 */
public class BaseMassageDetailBean {
    private int type;

    public BaseMassageDetailBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
