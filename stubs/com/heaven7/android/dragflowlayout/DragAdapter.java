// Stand-in for heaven7's DragFlowLayout library (not served): makes and binds the item views.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public abstract class DragAdapter<T> {
    public abstract int getItemLayoutId();

    /** Binds the item to its view; dragState is the layout's DragFlowLayout.DRAG_STATE_*. */
    public abstract void onBindData(View itemView, int dragState, T data);

    public abstract T getData(View itemView);
}
