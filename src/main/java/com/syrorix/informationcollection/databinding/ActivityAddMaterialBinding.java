/*
 * Binds the activity_add_material layout, giving typed access to sixteen child views under a
 * LinearLayout root. inflate builds the tree and hands its top view to bind. bind looks up the IDs
 * in alphabetical order of resource name and builds the instance through the private constructor
 * only if all sixteen are found. The children mix EditText fields holding editable text, a Switch
 * holding a checked state, plain TextViews and two RelativeLayout containers. All are exposed as
 * final fields for the lifetime of the binding.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddMaterialBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final RelativeLayout brandContainer;

  @NonNull
  public final TextView confirm;

  /**
   * name, remarks and type are EditText fields, so their text can change after binding and is read
   * back through getText.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTips;

  @NonNull
  public final TextView nameTipsNeed;

  /**
   * A Switch, whose on/off state is read through isChecked rather than from its text.
   */
  @NonNull
  public final Switch open;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final TextView remarksTips;

  @NonNull
  public final TextView shiftColor;

  @NonNull
  public final TextView shiftEndTimeTips;

  @NonNull
  public final TextView shiftStartTimeTips;

  @NonNull
  public final CustTitle title;

  @NonNull
  public final EditText type;

  @NonNull
  public final TextView unit;

  @NonNull
  public final RelativeLayout unitContainer;

  /**
   * Only bind calls this, after every lookup has returned a non-null view. The argument order
   * matches the alphabetical lookup order, so swapping two arguments of the same type would still
   * compile but would wire views to the wrong fields.
   */
  private ActivityAddMaterialBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull RelativeLayout brandContainer, @NonNull TextView confirm, @NonNull EditText name,
      @NonNull TextView nameTips, @NonNull TextView nameTipsNeed, @NonNull Switch open,
      @NonNull EditText remarks, @NonNull TextView remarksTips, @NonNull TextView shiftColor,
      @NonNull TextView shiftEndTimeTips, @NonNull TextView shiftStartTimeTips,
      @NonNull CustTitle title, @NonNull EditText type, @NonNull TextView unit,
      @NonNull RelativeLayout unitContainer) {
    this.rootView = rootView;
    this.brand = brand;
    this.brandContainer = brandContainer;
    this.confirm = confirm;
    this.name = name;
    this.nameTips = nameTips;
    this.nameTipsNeed = nameTipsNeed;
    this.open = open;
    this.remarks = remarks;
    this.remarksTips = remarksTips;
    this.shiftColor = shiftColor;
    this.shiftEndTimeTips = shiftEndTimeTips;
    this.shiftStartTimeTips = shiftStartTimeTips;
    this.title = title;
    this.type = type;
    this.unit = unit;
    this.unitContainer = unitContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's top view rather than the parent, which bind needs. A
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_add_material, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMaterialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.brand;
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

      // findViewById is generic, so this assignment inserts a cast to EditText. If the view with
      // this ID is of another class, a ClassCastException is thrown instead of taking the
      // missing-ID path.
      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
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

      id = R.id.open;
      // The same cast applies here: the view found must be a Switch.
      Switch open = rootView.findViewById(id);
      if (open == null) {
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

      id = R.id.shift_color;
      TextView shiftColor = rootView.findViewById(id);
      if (shiftColor == null) {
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

      id = R.id.type;
      EditText type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit_container;
      RelativeLayout unitContainer = rootView.findViewById(id);
      if (unitContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all sixteen
      // lookups have succeeded.
      return new ActivityAddMaterialBinding((LinearLayout) rootView, brand, brandContainer,
          confirm, name, nameTips, nameTipsNeed, open, remarks, remarksTips, shiftColor,
          shiftEndTimeTips, shiftStartTimeTips, title, type, unit, unitContainer);
    }
    // Example: if only shift_color is absent, the nine earlier lookups succeed, id holds the
    // shift_color ID, and the resulting name ends in id/shift_color.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding with all sixteen
    // fields set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
