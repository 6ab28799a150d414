package com.syrorix.component.image.viewer;

import com.syrorix.component.image.viewer.widget.ScaleImageView;

/**
 * Shows the source of one page of an ImageViewer in that page's view.
 */
public interface ImageLoader<T> {
    void displayImage(int position, T src, ScaleImageView view);
}
