/*
 * ImageViewer hands this to every page view it creates, for long clicks on that page.
 */
package com.syrorix.component.image.viewer.listener;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(int position, View view);
}
