/*
 * Declares one callback that receives the RecyclerView holder it is invoked for.
 */
package com.syrorix.component.image.editor.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface IMGViewHolderCallback {

  void onViewHolderClick(RecyclerView.ViewHolder viewHolder);
}
