/*
 * Binds the item_car_owner_in_house_list layout: a LinearLayout root with three text views,
 * address, phoneNum and userName, and a phoneCall image view. inflate builds the tree and passes
 * it to bind. bind finds each view by id and either returns a full object or throws naming the
 * first id not found.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

public final class ItemCarOwnerInHouseListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView address;

  public final ImageView phoneCall;

  public final TextView phoneNum;

  public final TextView userName;

  private ItemCarOwnerInHouseListBinding(LinearLayout rootView, TextView address,
      ImageView phoneCall, TextView phoneNum, TextView userName) {
    this.rootView = rootView;
    this.address = address;
    this.phoneCall = phoneCall;
    this.phoneNum = phoneNum;
    this.userName = userName;
  }

  /**
   * Gives back the LinearLayout bind received, which is the view to add to a parent.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCarOwnerInHouseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCarOwnerInHouseListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so root is this layout's top view; attaching happens in
    // the next step only if asked.
    View root = inflater.inflate(R.layout.item_car_owner_in_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCarOwnerInHouseListBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run address, phone_call, phone_num, user_name. If phone_call is absent, address
    // passes, the break fires with id equal to R.id.phone_call, and later ids are not checked.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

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

      return new ItemCarOwnerInHouseListBinding((LinearLayout) rootView, address, phoneCall,
          phoneNum, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
