/*
 * Connects a SearchCommunityListAdapter.CommunityViewHolder to its name and address text views.
 * The constructor finds both views by id in the source view, and unbind nulls them again.
 */
package com.syrorix.informationcollection.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.R;

public class SearchCommunityListAdapter$CommunityViewHolder_ViewBinding implements Unbinder {
  private SearchCommunityListAdapter.CommunityViewHolder target;

  @UiThread
  public SearchCommunityListAdapter$CommunityViewHolder_ViewBinding(
      SearchCommunityListAdapter.CommunityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not a TextView.
    target.communityName = Utils.findRequiredViewAsType(source, R.id.community_name, "field 'communityName'", TextView.class);
    target.communityAddress = Utils.findRequiredViewAsType(source, R.id.community_address, "field 'communityAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCommunityListAdapter.CommunityViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityName = null;
    target.communityAddress = null;
  }
}
