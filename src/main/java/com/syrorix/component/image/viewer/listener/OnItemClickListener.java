/*
 * ImageViewer hands this to every page view it creates, along with the page's position.
 */
package com.syrorix.component.image.viewer.listener;

import android.view.View;

public interface OnItemClickListener {
    boolean onItemClick(int position, View view);
}
