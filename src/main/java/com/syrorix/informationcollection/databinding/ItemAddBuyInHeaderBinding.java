/*
 * Turns the item_add_buy_in_header layout into an object holding its twelve child views. inflate
 * builds the view tree, optionally adds it to a parent, and passes the root to bind. bind looks
 * each view up by id and fails if any is absent. bind can also wrap a tree inflated elsewhere, as
 * long as its root is a LinearLayout. Callers then use the public fields and getRoot.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;

/**
 * The private constructor means instances come only from bind, so every field is non-null in a
 * returned object.
 */
public final class ItemAddBuyInHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView addMaterail;

  public final TextView materialInfoTips;

  public final TextView orderNum;

  public final RelativeLayout orderNumContainer;

  public final View orderNumSep;

  public final RelativeLayout supplierContainer;

  public final TextView supplierName;

  public final TextView supplierNameTips;

  public final TextView time;

  public final RelativeLayout timeContainer;

  public final View timeSep;

  public final TextView totalPrice;

  private ItemAddBuyInHeaderBinding(LinearLayout rootView, ImageView addMaterail,
      TextView materialInfoTips, TextView orderNum, RelativeLayout orderNumContainer,
      View orderNumSep, RelativeLayout supplierContainer, TextView supplierName,
      TextView supplierNameTips, TextView time, RelativeLayout timeContainer, View timeSep,
      TextView totalPrice) {
    this.rootView = rootView;
    this.addMaterail = addMaterail;
    this.materialInfoTips = materialInfoTips;
    this.orderNum = orderNum;
    this.orderNumContainer = orderNumContainer;
    this.orderNumSep = orderNumSep;
    this.supplierContainer = supplierContainer;
    this.supplierName = supplierName;
    this.supplierNameTips = supplierNameTips;
    this.time = time;
    this.timeContainer = timeContainer;
    this.timeSep = timeSep;
    this.totalPrice = totalPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAddBuyInHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddBuyInHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent type while still
    // returning the layout's own root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_add_buy_in_header, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout runs only after every lookup succeeds, so a wrong root type gives a
   * ClassCastException rather than the missing-id error.
   */
  public static ItemAddBuyInHeaderBinding bind(View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup so that on a break it names the failing view. If
    // supplier_container is absent, the five earlier lookups pass, the break fires with id equal
    // to R.id.supplier_container, and the message names it. Lookups follow field order, so only
    // the first missing view is reported.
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

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.order_num_container;
      RelativeLayout orderNumContainer = rootView.findViewById(id);
      if (orderNumContainer == null) {
        break missingId;
      }

      id = R.id.order_num_sep;
      View orderNumSep = rootView.findViewById(id);
      if (orderNumSep == null) {
        break missingId;
      }

      id = R.id.supplier_container;
      RelativeLayout supplierContainer = rootView.findViewById(id);
      if (supplierContainer == null) {
        break missingId;
      }

      id = R.id.supplier_name;
      TextView supplierName = rootView.findViewById(id);
      if (supplierName == null) {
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

      id = R.id.time_container;
      RelativeLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.time_sep;
      View timeSep = rootView.findViewById(id);
      if (timeSep == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      return new ItemAddBuyInHeaderBinding((LinearLayout) rootView, addMaterail, materialInfoTips,
          orderNum, orderNumContainer, orderNumSep, supplierContainer, supplierName,
          supplierNameTips, time, timeContainer, timeSep, totalPrice);
    }
    // Runs only on the break path, turning the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
