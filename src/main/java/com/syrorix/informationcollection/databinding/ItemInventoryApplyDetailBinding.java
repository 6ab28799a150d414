/*
 * Binds the item_inventory_apply_detail layout: a LinearLayout root and eight TextViews for one
 * material line (brand, count, name, price, price hint, total price, type, unit). The inflate
 * overloads build the view and delegate to bind. bind resolves every id in sequence and returns
 * only when all eight are present; otherwise it throws naming the first missing id. Callers fill
 * the text fields of one row through the public fields.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemInventoryApplyDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView brand;

  public final TextView count;

  public final TextView materialName;

  public final TextView price;

  public final TextView priceTips;

  public final TextView totalPrice;

  public final TextView type;

  public final TextView unit;

  /**
   * Parameters arrive in the same order bind looks them up, which is alphabetical by field name;
   * the caller must keep that order because every argument is a TextView and the compiler cannot
   * catch a swap.
   */
  private ItemInventoryApplyDetailBinding(LinearLayout rootView, TextView brand,
      TextView count, TextView materialName, TextView price, TextView priceTips,
      TextView totalPrice, TextView type, TextView unit) {
    this.rootView = rootView;
    this.brand = brand;
    this.count = count;
    this.materialName = materialName;
    this.price = price;
    this.priceTips = priceTips;
    this.totalPrice = totalPrice;
    this.type = type;
    this.unit = unit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemInventoryApplyDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInventoryApplyDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_inventory_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInventoryApplyDetailBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run brand, count, material_name, price, price_tips, total_price, type, unit; with
    // both price and unit missing, the message names price because it is checked first.
    missingId: {
      id = R.id.brand;
      TextView brand = rootView.findViewById(id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.material_name;
      TextView materialName = rootView.findViewById(id);
      if (materialName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_tips;
      TextView priceTips = rootView.findViewById(id);
      if (priceTips == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; another root type throws
      // a ClassCastException here.
      return new ItemInventoryApplyDetailBinding((LinearLayout) rootView, brand, count, materialName, price, priceTips, totalPrice, type, unit);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into readable text
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
