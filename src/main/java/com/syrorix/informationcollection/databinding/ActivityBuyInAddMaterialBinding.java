/*
 * Wraps the activity_buy_in_add_material layout in an object that holds a typed, final reference
 * to each of its 21 named views plus the LinearLayout root. The inflate overloads build the view
 * tree and pass it to bind. bind looks up every id under the root in a fixed order. It returns an
 * instance only when all of them resolve; otherwise it throws a NullPointerException naming the
 * first id that was not found. After construction the fields never change, so a binding stays tied
 * to the one tree it was built from.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are made only through inflate or bind, because the constructor is private; each public
 * field is set once from bind's lookups.
 */
public final class ActivityBuyInAddMaterialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView brand;

  public final RelativeLayout brandContainer;

  public final TextView confirm;

  public final EditText cost;

  public final TextView costTips;

  public final TextView costTipsNeed;

  public final EditText count;

  public final TextView countTips;

  public final TextView countTipsNeed;

  public final TextView materialName;

  public final RelativeLayout materialNameContainer;

  public final TextView nameTips;

  public final TextView nameTipsNeed;

  public final EditText remarks;

  public final TextView remarksTips;

  public final TextView shiftEndTimeTips;

  public final TextView shiftStartTimeTips;

  public final CustTitle title;

  public final TextView totalFee;

  public final TextView type;

  public final TextView unit;

  /**
   * Takes views already found and checked by bind, so no field can hold null.
   */
  private ActivityBuyInAddMaterialBinding(LinearLayout rootView, TextView brand,
      RelativeLayout brandContainer, TextView confirm, EditText cost, TextView costTips,
      TextView costTipsNeed, EditText count, TextView countTips, TextView countTipsNeed,
      TextView materialName, RelativeLayout materialNameContainer, TextView nameTips,
      TextView nameTipsNeed, EditText remarks, TextView remarksTips, TextView shiftEndTimeTips,
      TextView shiftStartTimeTips, CustTitle title, TextView totalFee, TextView type,
      TextView unit) {
    this.rootView = rootView;
    this.brand = brand;
    this.brandContainer = brandContainer;
    this.confirm = confirm;
    this.cost = cost;
    this.costTips = costTips;
    this.costTipsNeed = costTipsNeed;
    this.count = count;
    this.countTips = countTips;
    this.countTipsNeed = countTipsNeed;
    this.materialName = materialName;
    this.materialNameContainer = materialNameContainer;
    this.nameTips = nameTips;
    this.nameTipsNeed = nameTipsNeed;
    this.remarks = remarks;
    this.remarksTips = remarksTips;
    this.shiftEndTimeTips = shiftEndTimeTips;
    this.shiftStartTimeTips = shiftStartTimeTips;
    this.title = title;
    this.totalFee = totalFee;
    this.type = type;
    this.unit = unit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: with no parent, no layout params come from a container and nothing is
   * attached.
   */
  public static ActivityBuyInAddMaterialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBuyInAddMaterialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to create
    // matching layout params; adding the view is left to the next step.
    View root = inflater.inflate(R.layout.activity_buy_in_add_material, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it has every id below and its root
   * is a LinearLayout.
   */
  public static ActivityBuyInAddMaterialBinding bind(View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.brand;
      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type at assignment, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      TextView brand = rootView.findViewById(id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_container;
      RelativeLayout brandContainer = rootView.findViewById(id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cost;
      EditText cost = rootView.findViewById(id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_tips;
      TextView costTips = rootView.findViewById(id);
      if (costTips == null) {
        break missingId;
      }

      id = R.id.cost_tips_need;
      TextView costTipsNeed = rootView.findViewById(id);
      if (costTipsNeed == null) {
        break missingId;
      }

      id = R.id.count;
      EditText count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_tips;
      TextView countTips = rootView.findViewById(id);
      if (countTips == null) {
        break missingId;
      }

      id = R.id.count_tips_need;
      TextView countTipsNeed = rootView.findViewById(id);
      if (countTipsNeed == null) {
        break missingId;
      }

      id = R.id.material_name;
      TextView materialName = rootView.findViewById(id);
      if (materialName == null) {
        break missingId;
      }

      id = R.id.material_name_container;
      RelativeLayout materialNameContainer = rootView.findViewById(id);
      if (materialNameContainer == null) {
        break missingId;
      }

      id = R.id.name_tips;
      TextView nameTips = rootView.findViewById(id);
      if (nameTips == null) {
        break missingId;
      }

      id = R.id.name_tips_need;
      TextView nameTipsNeed = rootView.findViewById(id);
      if (nameTipsNeed == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_tips;
      TextView remarksTips = rootView.findViewById(id);
      if (remarksTips == null) {
        break missingId;
      }

      id = R.id.shift_end_time_tips;
      TextView shiftEndTimeTips = rootView.findViewById(id);
      if (shiftEndTimeTips == null) {
        break missingId;
      }

      id = R.id.shift_start_time_tips;
      TextView shiftStartTimeTips = rootView.findViewById(id);
      if (shiftStartTimeTips == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_fee;
      TextView totalFee = rootView.findViewById(id);
      if (totalFee == null) {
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

      // The cast requires the layout root to be a LinearLayout. Only this line reaches the
      // constructor, so every argument has passed its null check.
      return new ActivityBuyInAddMaterialBinding((LinearLayout) rootView, brand, brandContainer,
          confirm, cost, costTips, costTipsNeed, count, countTips, countTipsNeed, materialName,
          materialNameContainer, nameTips, nameTipsNeed, remarks, remarksTips, shiftEndTimeTips,
          shiftStartTimeTips, title, totalFee, type, unit);
    }
    // id still holds the last id tried, which is the missing one. For example, if brand is found
    // but brand_container is not, the loop stops there and getResourceName turns that id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
