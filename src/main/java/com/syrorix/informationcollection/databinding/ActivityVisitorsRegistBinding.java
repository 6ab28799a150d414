/*
 * Gives typed access to the activity_visitors_regist layout: a LinearLayout root with a CustTitle
 * and two ImageViews, visitorsRegistByCar and visitorsRegistByPerson. Either inflate overload
 * builds the tree and passes its root to bind, which also works on an already inflated root. bind
 * finds the three views by id in the order title, car image, person image. It throws on the first
 * view it cannot find, so an instance always holds all three non-null.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityVisitorsRegistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustTitle title;

  @NonNull
  public final ImageView visitorsRegistByCar;

  @NonNull
  public final ImageView visitorsRegistByPerson;

  private ActivityVisitorsRegistBinding(@NonNull LinearLayout rootView, @NonNull CustTitle title,
      @NonNull ImageView visitorsRegistByCar, @NonNull ImageView visitorsRegistByPerson) {
    this.rootView = rootView;
    this.title = title;
    this.visitorsRegistByCar = visitorsRegistByCar;
    this.visitorsRegistByPerson = visitorsRegistByPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so a single explicit addView does the attaching;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visitors_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsRegistBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // Each step writes id first and then looks up the view, so after a break id names the view
    // that was missing. For example, a root lacking only visitors_regist_by_person breaks at the
    // last check, with id set to that view's id.
    missingId: {
      id = R.id.title;
      CustTitle title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      id = R.id.visitors_regist_by_car;
      ImageView visitorsRegistByCar = rootView.findViewById(R.id.visitors_regist_by_car);
      if (visitorsRegistByCar == null) {
        break missingId;
      }
      id = R.id.visitors_regist_by_person;
      ImageView visitorsRegistByPerson = rootView.findViewById(R.id.visitors_regist_by_person);
      if (visitorsRegistByPerson == null) {
        break missingId;
      }
      // The LinearLayout cast assumes the layout's root type; a root view of any other class
      // throws ClassCastException before the holder is built.
      return new ActivityVisitorsRegistBinding((LinearLayout) rootView, title, visitorsRegistByCar,
          visitorsRegistByPerson);
    }
    // The int id is converted to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
