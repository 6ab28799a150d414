package com.syrorix.informationcollection.beans;

/**
 * Body of the approve/refuse request for a staff material request (Gson). Nothing in the tree
 * builds it; the state (2 agreed, 3 refused) and a refusal reason are a guess.
 */
public class MaterailApplyOpRequestBean {

    private int state;
    private String reason;

    public void setState(int state) {
        this.state = state;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
