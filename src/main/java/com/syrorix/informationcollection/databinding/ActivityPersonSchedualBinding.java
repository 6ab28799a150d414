/*
 * Binds the activity_person_schedual layout: a LinearLayout root with an XRecyclerView, seven
 * TextViews date1 to date7, a TextView now_month, ImageViews pre_month and next_month, and a
 * CustTitle. Each inflate overload loads the layout and passes its root to bind, which resolves
 * twelve ids in a fixed order and either returns a binding with all fields non-null or throws
 * NullPointerException naming the first id not found. bind also works on a root inflated
 * elsewhere, as long as it is a LinearLayout containing all twelve ids.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPersonSchedualBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView courtList;

  /**
   * date1 through date7 are seven separate fields rather than an array, so code that walks them
   * has to name each one.
   */
  @NonNull
  public final TextView date1;

  @NonNull
  public final TextView date2;

  @NonNull
  public final TextView date3;

  @NonNull
  public final TextView date4;

  @NonNull
  public final TextView date5;

  @NonNull
  public final TextView date6;

  @NonNull
  public final TextView date7;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final TextView nowMonth;

  @NonNull
  public final ImageView preMonth;

  @NonNull
  public final CustTitle title;

  /**
   * Private; only bind constructs instances, after all twelve lookups have succeeded.
   */
  private ActivityPersonSchedualBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView courtList, @NonNull TextView date1, @NonNull TextView date2,
      @NonNull TextView date3, @NonNull TextView date4, @NonNull TextView date5,
      @NonNull TextView date6, @NonNull TextView date7, @NonNull ImageView nextMonth,
      @NonNull TextView nowMonth, @NonNull ImageView preMonth, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.courtList = courtList;
    this.date1 = date1;
    this.date2 = date2;
    this.date3 = date3;
    this.date4 = date4;
    this.date5 = date5;
    this.date6 = date6;
    this.date7 = date7;
    this.nextMonth = nextMonth;
    this.nowMonth = nowMonth;
    this.preMonth = preMonth;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSchedualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSchedualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call so that attaching is done only by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_person_schedual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSchedualBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Twelve lookups run in this order; when several views are missing only the first in this
      // order is reported.
      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      // The date views are checked in ascending order, so if date3 and date5 are both missing the
      // message names date3.
      id = R.id.date1;
      TextView date1 = rootView.findViewById(id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.date2;
      TextView date2 = rootView.findViewById(id);
      if (date2 == null) {
        break missingId;
      }

      id = R.id.date3;
      TextView date3 = rootView.findViewById(id);
      if (date3 == null) {
        break missingId;
      }

      id = R.id.date4;
      TextView date4 = rootView.findViewById(id);
      if (date4 == null) {
        break missingId;
      }

      id = R.id.date5;
      TextView date5 = rootView.findViewById(id);
      if (date5 == null) {
        break missingId;
      }

      id = R.id.date6;
      TextView date6 = rootView.findViewById(id);
      if (date6 == null) {
        break missingId;
      }

      id = R.id.date7;
      TextView date7 = rootView.findViewById(id);
      if (date7 == null) {
        break missingId;
      }

      // next_month is checked before now_month and pre_month, so it is the one named if all three
      // are missing.
      id = R.id.next_month;
      ImageView nextMonth = rootView.findViewById(id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.now_month;
      TextView nowMonth = rootView.findViewById(id);
      if (nowMonth == null) {
        break missingId;
      }

      id = R.id.pre_month;
      ImageView preMonth = rootView.findViewById(id);
      if (preMonth == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now; a root of another type throws
      // ClassCastException after every lookup has passed.
      return new ActivityPersonSchedualBinding((LinearLayout) rootView, courtList, date1, date2,
          date3, date4, date5, date6, date7, nextMonth, nowMonth, preMonth, title);
    }
    // getResourceName gives package:type/entry, so a missing now_month yields a message ending in
    // id/now_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
