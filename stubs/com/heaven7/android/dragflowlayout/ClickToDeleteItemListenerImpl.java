// Stand-in for heaven7's DragFlowLayout library (not served): a tap on the view with the given id
// inside an item deletes that item while the layout is not idle.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public class ClickToDeleteItemListenerImpl {
    final int deleteViewId;

    public ClickToDeleteItemListenerImpl(int deleteViewId) {
        this.deleteViewId = deleteViewId;
    }

    protected void onDeleteSuccess(DragFlowLayout layout, View deleteView, Object item) {
    }
}
