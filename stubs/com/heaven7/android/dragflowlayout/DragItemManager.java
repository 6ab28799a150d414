// Stand-in for heaven7's DragFlowLayout library (not served): the items of a DragFlowLayout, in
// the order of its child views.
package com.heaven7.android.dragflowlayout;

import java.util.ArrayList;
import java.util.List;

public class DragItemManager {
    private final DragFlowLayout layout;

    DragItemManager(DragFlowLayout layout) {
        this.layout = layout;
    }

    /** Adds an item at index, -1 = at the end. */
    public void addItem(int index, Object item) {
        layout.addItemView(index < 0 ? layout.getChildCount() : index, item);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getItems() {
        List<T> items = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            items.add((T) layout.adapter.getData(layout.getChildAt(i)));
        }
        return items;
    }
}
