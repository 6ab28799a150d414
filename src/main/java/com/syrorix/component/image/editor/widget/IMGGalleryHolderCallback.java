/*
 * Adds to the view-holder click callback a second method, onCheckClick, which also receives the
 * RecyclerView holder.
 */
package com.syrorix.component.image.editor.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface IMGGalleryHolderCallback extends IMGViewHolderCallback {

  void onCheckClick(RecyclerView.ViewHolder viewHolder);
}
