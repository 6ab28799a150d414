/*
 * Binds the item_add_repair_man_apply_out_header layout. inflate builds the tree and calls bind,
 * which finds four child views by id and keeps them with the LinearLayout root. It holds the same
 * addMaterail, materialInfoTips, time and totalPrice views as the buy-in header, but no order,
 * supplier or separator views.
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

public final class ItemAddRepairManApplyOutHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView addMaterail;

  public final TextView materialInfoTips;

  public final TextView time;

  public final TextView totalPrice;

  private ItemAddRepairManApplyOutHeaderBinding(LinearLayout rootView, ImageView addMaterail,
      TextView materialInfoTips, TextView time, TextView totalPrice) {
    this.rootView = rootView;
    this.addMaterail = addMaterail;
    this.materialInfoTips = materialInfoTips;
    this.time = time;
    this.totalPrice = totalPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view unattached and with no parent to resolve its root layout parameters against.
   */
  public static ItemAddRepairManApplyOutHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddRepairManApplyOutHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own top view; attachment is
    // decided by the flag just after.
    View root = inflater.inflate(R.layout.item_add_repair_man_apply_out_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddRepairManApplyOutHeaderBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Because id is reassigned before each lookup, a break leaves it on the failing view. With
    // time absent, the first two lookups pass and the error names R.id.time, even if total_price
    // is missing too.
    missingId: {
      id = R.id.add_materail;
      ImageView addMaterail = rootView.findViewById(id);
      if (addMaterail == null) {
        break missingId;
      }

      id = R.id.material_info_tips;
      TextView materialInfoTips = rootView.findViewById(id);
      if (materialInfoTips == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ItemAddRepairManApplyOutHeaderBinding((LinearLayout) rootView, addMaterail,
          materialInfoTips, time, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
