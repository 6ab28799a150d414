// Stand-in for heaven7's DragFlowLayout library (not served): told of each item view added or removed.
package com.heaven7.android.dragflowlayout;

import android.view.View;

public interface IViewObserver {
    void onAddView(View view, int index);

    void onRemoveView(View view, int index);
}
