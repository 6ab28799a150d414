/*
 * Binds the item_inventory_list layout: a LinearLayout root with seven TextViews showing an
 * inventory item's count, average price, brand, name, price, type and unit. The inflate overloads
 * build the view and hand it to bind. bind resolves every id in a fixed order and either returns a
 * fully set binding or throws on the first missing id. Callers use the fields to fill one row and
 * getRoot to place it.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemInventoryListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView inventoryAcount;

  public final TextView inventoryAveragePrice;

  public final TextView inventoryBrand;

  public final TextView inventoryName;

  public final TextView inventoryPrice;

  public final TextView inventoryType;

  public final TextView inventoryUnit;

  /**
   * Seven TextView parameters in alphabetical field order; because they share a type, a change to
   * this order must be matched in the call at the end of bind, or views land in the wrong fields
   * silently.
   */
  private ItemInventoryListBinding(LinearLayout rootView, TextView inventoryAcount,
      TextView inventoryAveragePrice, TextView inventoryBrand, TextView inventoryName,
      TextView inventoryPrice, TextView inventoryType, TextView inventoryUnit) {
    this.rootView = rootView;
    this.inventoryAcount = inventoryAcount;
    this.inventoryAveragePrice = inventoryAveragePrice;
    this.inventoryBrand = inventoryBrand;
    this.inventoryName = inventoryName;
    this.inventoryPrice = inventoryPrice;
    this.inventoryType = inventoryType;
    this.inventoryUnit = inventoryUnit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemInventoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInventoryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation; attachment is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInventoryListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Order of checks: acount, average_price, brand, name, price, type, unit; when several are
    // missing, the earliest in this list is reported.
    missingId: {
      id = R.id.inventory_acount;
      TextView inventoryAcount = rootView.findViewById(id);
      if (inventoryAcount == null) {
        break missingId;
      }

      id = R.id.inventory_average_price;
      TextView inventoryAveragePrice = rootView.findViewById(id);
      if (inventoryAveragePrice == null) {
        break missingId;
      }

      id = R.id.inventory_brand;
      TextView inventoryBrand = rootView.findViewById(id);
      if (inventoryBrand == null) {
        break missingId;
      }

      id = R.id.inventory_name;
      TextView inventoryName = rootView.findViewById(id);
      if (inventoryName == null) {
        break missingId;
      }

      id = R.id.inventory_price;
      TextView inventoryPrice = rootView.findViewById(id);
      if (inventoryPrice == null) {
        break missingId;
      }

      id = R.id.inventory_type;
      TextView inventoryType = rootView.findViewById(id);
      if (inventoryType == null) {
        break missingId;
      }

      id = R.id.inventory_unit;
      TextView inventoryUnit = rootView.findViewById(id);
      if (inventoryUnit == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed; the cast to LinearLayout requires that root
      // type in the layout.
      return new ItemInventoryListBinding((LinearLayout) rootView, inventoryAcount,
          inventoryAveragePrice, inventoryBrand, inventoryName, inventoryPrice, inventoryType,
          inventoryUnit);
    }
    // id keeps the value from the lookup that failed, so the message names that exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
