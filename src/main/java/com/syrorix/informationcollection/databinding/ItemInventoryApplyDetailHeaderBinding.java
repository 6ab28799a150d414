/*
 * Binds the item_inventory_apply_detail_header layout: a LinearLayout root with an ImageView add
 * button and six TextViews for applicant, order number, time, total price and two hint labels.
 * Both inflate paths end in bind. bind looks up all seven children in order and fails fast on the
 * first missing one, putting its resource name in the exception. The returned binding holds final
 * references to those views for the header's lifetime.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class ItemInventoryApplyDetailHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The field name follows the layout id add_materail exactly; renaming either side alone breaks
   * the lookup in bind.
   */
  public final ImageView addMaterail;

  public final TextView applyPerson;

  public final TextView materialInfoTips;

  public final TextView orderNum;

  public final TextView supplierNameTips;

  public final TextView time;

  public final TextView totalPrice;

  private ItemInventoryApplyDetailHeaderBinding(LinearLayout rootView,
      ImageView addMaterail, TextView applyPerson, TextView materialInfoTips,
      TextView orderNum, TextView supplierNameTips, TextView time,
      TextView totalPrice) {
    this.rootView = rootView;
    this.addMaterail = addMaterail;
    this.applyPerson = applyPerson;
    this.materialInfoTips = materialInfoTips;
    this.orderNum = orderNum;
    this.supplierNameTips = supplierNameTips;
    this.time = time;
    this.totalPrice = totalPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemInventoryApplyDetailHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInventoryApplyDetailHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own here; the optional addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_inventory_apply_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInventoryApplyDetailHeaderBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Seven lookups in this order; if time and total_price are both absent, time is the one
    // reported.
    missingId: {
      id = R.id.add_materail;
      ImageView addMaterail = rootView.findViewById(id);
      if (addMaterail == null) {
        break missingId;
      }

      id = R.id.apply_person;
      TextView applyPerson = rootView.findViewById(id);
      if (applyPerson == null) {
        break missingId;
      }

      id = R.id.material_info_tips;
      TextView materialInfoTips = rootView.findViewById(id);
      if (materialInfoTips == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.supplier_name_tips;
      TextView supplierNameTips = rootView.findViewById(id);
      if (supplierNameTips == null) {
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

      // All six TextView arguments share a type, so their order must match the constructor's
      // parameter list or fields end up holding the wrong views with no compile error.
      return new ItemInventoryApplyDetailHeaderBinding((LinearLayout) rootView, addMaterail,
          applyPerson, materialInfoTips, orderNum, supplierNameTips, time, totalPrice);
    }
    // Only a break reaches this point, so id is the first id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
