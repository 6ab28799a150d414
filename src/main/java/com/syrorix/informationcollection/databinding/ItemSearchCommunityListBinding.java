/*
 * Binds the item_search_community_list layout, exposing the community address and name texts under
 * a LinearLayout root. inflate builds the tree and hands it to bind. bind returns a holder with
 * both fields set or throws NullPointerException naming the first missing view.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchCommunityListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView communityAddress;

  public final TextView communityName;

  private ItemSearchCommunityListBinding(LinearLayout rootView, TextView communityAddress,
      TextView communityName) {
    this.rootView = rootView;
    this.communityAddress = communityAddress;
    this.communityName = communityName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSearchCommunityListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false means inflate returns the layout root itself; parent only
   * supplies LayoutParams, and attaching happens below when requested.
   */
  public static ItemSearchCommunityListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_community_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchCommunityListBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Address is looked up before name, so if both are missing the error reports
    // community_address.
    missingId: {
      id = R.id.community_address;
      TextView communityAddress = rootView.findViewById(R.id.community_address);
      if (communityAddress == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = rootView.findViewById(R.id.community_name);
      if (communityName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, since the cast runs
      // only after both lookups pass.
      return new ItemSearchCommunityListBinding((LinearLayout) rootView, communityAddress,
          communityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
