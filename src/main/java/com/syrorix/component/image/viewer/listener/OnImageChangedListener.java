/*
 * ImageViewer calls this each time its pager selects a page, passing that page's position and
 * view.
 */
package com.syrorix.component.image.viewer.listener;

import com.syrorix.component.image.viewer.widget.ScaleImageView;

public interface OnImageChangedListener {
    void onImageSelected(int position, ScaleImageView view);
}
