/*
 * Wraps the item_car_owner_list layout so callers reach its root RelativeLayout and three child
 * views through fields instead of repeated lookups. Both inflate methods build the view tree and
 * pass it to bind. bind can also be handed a view that already exists. It looks up each child id
 * in turn and either returns a binding with every field set, or throws naming the first id it
 * could not find.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

/**
 * The fields are final and set only by the private constructor, so the one way to get an instance
 * is through bind.
 */
public final class ItemCarOwnerListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView phoneCall;

  public final TextView phoneNum;

  public final TextView userName;

  private ItemCarOwnerListBinding(RelativeLayout rootView, ImageView phoneCall,
      TextView phoneNum, TextView userName) {
    this.rootView = rootView;
    this.phoneCall = phoneCall;
    this.phoneNum = phoneNum;
    this.userName = userName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCarOwnerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCarOwnerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets layout params suited to it, while attaching
    // happens below; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.item_car_owner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCarOwnerListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.phone_call;
      ImageView phoneCall = rootView.findViewById(id);
      if (phoneCall == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; a different root type
      // fails here with a ClassCastException.
      return new ItemCarOwnerListBinding((RelativeLayout) rootView, phoneCall, phoneNum, userName);
    }
    // Reached only through a break, so id holds the lookup that failed: if phone_call was found
    // but phone_num was not, the message names phone_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
