/*
 * Extends the loopj text response handler with two int values, a tag and a sequence number, which
 * subclass callbacks can read back through the getters. Both default to 0, and both setters return
 * this so they can be chained.
 */
package com.syrorix.informationcollection.beans;

import com.loopj.android.http.TextHttpResponseHandler;

public abstract class TagTextHttpResponseHandler extends TextHttpResponseHandler {
    int mTag;

    public int getmTag() {
        return mTag;
    }

    public TagTextHttpResponseHandler setmTag(int mTag) {
        this.mTag = mTag;
        return this;
    }

    int currentSeq;

    public int getCurrentSeq() {
        return currentSeq;
    }

    public TagTextHttpResponseHandler setCurrentSeq(int currentSeq) {
        this.currentSeq = currentSeq;
        return this;
    }
}
