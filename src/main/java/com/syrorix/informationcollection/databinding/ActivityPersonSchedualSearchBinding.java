/*
 * Binds the activity_person_schedual_search layout: a LinearLayout root with a TextView cancel, an
 * ImageView clear_phone, an XRecyclerView, seven TextViews date1 to date7, ImageViews pre_month
 * and next_month, a TextView now_month and an EditText title_center_text. Compared with the
 * person_schedual binding it has no CustTitle and adds cancel, clear_phone and the EditText.
 * inflate loads the layout and passes its root to bind, which checks fourteen ids in a fixed order
 * and throws NullPointerException naming the first one missing. A returned binding therefore has
 * every field non-null, and it only holds these references.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityPersonSchedualSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearPhone;

  @NonNull
  public final XRecyclerView courtList;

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

  /**
   * An EditText, so callers can read and edit its text; the management binding types the same id
   * as TextView.
   */
  @NonNull
  public final EditText titleCenterText;

  /**
   * Private; bind is the only caller, and only once all fourteen views have been found.
   */
  private ActivityPersonSchedualSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView clearPhone, @NonNull XRecyclerView courtList,
      @NonNull TextView date1, @NonNull TextView date2, @NonNull TextView date3,
      @NonNull TextView date4, @NonNull TextView date5, @NonNull TextView date6,
      @NonNull TextView date7, @NonNull ImageView nextMonth, @NonNull TextView nowMonth,
      @NonNull ImageView preMonth, @NonNull EditText titleCenterText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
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
    this.titleCenterText = titleCenterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSchedualSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSchedualSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; addView below attaches it, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_person_schedual_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSchedualSearchBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Fourteen lookups in this order; with several missing, the message names the first one in
      // this order.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      ImageView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      // The dates are checked from date1 to date7, so the lowest-numbered missing date is the one
      // reported.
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

      id = R.id.title_center_text;
      // If the view with this id is not an EditText, the generic findViewById throws
      // ClassCastException rather than returning null.
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityPersonSchedualSearchBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, date1, date2, date3, date4, date5, date6, date7, nextMonth, nowMonth,
          preMonth, titleCenterText);
    }
    // Turns the id left by the break into package:type/entry form, e.g. a missing clear_phone ends
    // the message with id/clear_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
