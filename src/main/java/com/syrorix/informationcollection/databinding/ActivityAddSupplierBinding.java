/*
 * Binds the activity_add_supplier layout to seventeen typed public fields. The inflate overloads
 * create the tree from that layout and pass its root to bind. bind resolves every id in a fixed
 * order and constructs the binding only when all of them resolve. The first unresolved id aborts
 * binding with a NullPointerException carrying its resource name, and a root that is not a
 * LinearLayout aborts it with a ClassCastException. getRoot returns the same root the fields were
 * found under.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddSupplierBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText contectPerson;

  @NonNull
  public final RelativeLayout endTimeContainer;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTips;

  @NonNull
  public final TextView nameTipsNeed;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final TextView remarksTips;

  @NonNull
  public final TextView shiftColor;

  @NonNull
  public final TextView shiftColorNeed;

  @NonNull
  public final TextView shiftEndTimeTips;

  @NonNull
  public final TextView shiftStartTimeTips;

  @NonNull
  public final TextView shiftStartTimeTipsNeed;

  @NonNull
  public final RelativeLayout startTimeContainer;

  @NonNull
  public final CustTitle title;

  /**
   * Reachable only from bind, so each field is non-null whenever an instance exists; no argument
   * is checked here.
   */
  private ActivityAddSupplierBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull TextView confirm, @NonNull EditText contectPerson,
      @NonNull RelativeLayout endTimeContainer, @NonNull EditText name, @NonNull TextView nameTips,
      @NonNull TextView nameTipsNeed, @NonNull EditText phoneNum, @NonNull EditText remarks,
      @NonNull TextView remarksTips, @NonNull TextView shiftColor,
      @NonNull TextView shiftColorNeed, @NonNull TextView shiftEndTimeTips,
      @NonNull TextView shiftStartTimeTips, @NonNull TextView shiftStartTimeTipsNeed,
      @NonNull RelativeLayout startTimeContainer, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.address = address;
    this.confirm = confirm;
    this.contectPerson = contectPerson;
    this.endTimeContainer = endTimeContainer;
    this.name = name;
    this.nameTips = nameTips;
    this.nameTipsNeed = nameTipsNeed;
    this.phoneNum = phoneNum;
    this.remarks = remarks;
    this.remarksTips = remarksTips;
    this.shiftColor = shiftColor;
    this.shiftColorNeed = shiftColorNeed;
    this.shiftEndTimeTips = shiftEndTimeTips;
    this.shiftStartTimeTips = shiftStartTimeTips;
    this.shiftStartTimeTipsNeed = shiftStartTimeTipsNeed;
    this.startTimeContainer = startTimeContainer;
    this.title = title;
  }

  /**
   * Gives back the stored root unchanged; adding it anywhere shows the same views the fields
   * reference.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root is created detached and
   * without LayoutParams taken from a container.
   */
  @NonNull
  public static ActivityAddSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always saying false lets parent generate the root's LayoutParams
    // without the inflater attaching it, which keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.activity_add_supplier, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only a freshly inflated one, as long as its root is a LinearLayout
   * and all seventeen ids sit at or below it.
   */
  @NonNull
  public static ActivityAddSupplierBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id and reports it.
    int id;
    // Java keeps labels and variables in separate namespaces, so this label does not collide with
    // the String of the same name below.
    missingId: {
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.contect_person;
      EditText contectPerson = rootView.findViewById(id);
      if (contectPerson == null) {
        break missingId;
      }

      id = R.id.end_time_container;
      RelativeLayout endTimeContainer = rootView.findViewById(id);
      if (endTimeContainer == null) {
        break missingId;
      }

      // Which id gets reported depends on this order: if address, contect_person and
      // end_time_container resolve but name does not, the message names name even when later ids
      // are also absent.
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

      id = R.id.phone_num;
      EditText phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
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

      id = R.id.shift_color_need;
      TextView shiftColorNeed = rootView.findViewById(id);
      if (shiftColorNeed == null) {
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

      id = R.id.shift_start_time_tips_need;
      TextView shiftStartTimeTipsNeed = rootView.findViewById(id);
      if (shiftStartTimeTipsNeed == null) {
        break missingId;
      }

      id = R.id.start_time_container;
      RelativeLayout startTimeContainer = rootView.findViewById(id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All seventeen lookups have succeeded at this point; only the LinearLayout cast can still
      // fail, and it fails with ClassCastException.
      return new ActivityAddSupplierBinding((LinearLayout) rootView, address, confirm, contectPerson,
          endTimeContainer, name, nameTips, nameTipsNeed, phoneNum, remarks, remarksTips, shiftColor,
          shiftColorNeed, shiftEndTimeTips, shiftStartTimeTips, shiftStartTimeTipsNeed,
          startTimeContainer, title);
    }
    // id holds the last id tried, so for a missing name view the text becomes
    // com.syrorix.informationcollection:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any partly bound result, so a caller either gets every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
