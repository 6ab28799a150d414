/*
 * Gives typed access to the five views of layout activity_schedual_select: a DragFlowLayout, a
 * TextView, a ScrollView, a RecyclerView and a CustTitle. inflate builds the tree and forwards its
 * root to bind. bind resolves each id in a fixed order and throws a NullPointerException naming
 * the first missing one. The final fields are set once in the private constructor, so a binding
 * always refers to the single tree it was created from.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySchedualSelectBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final DragFlowLayout dragFlowLayout;

  public final TextView emptyTips;

  public final ScrollView lableContainerScroll;

  public final RecyclerView shifts;

  public final CustTitle title;

  /**
   * Private. bind is the only caller, and only after every argument has been found non-null.
   */
  private ActivitySchedualSelectBinding(LinearLayout rootView, DragFlowLayout dragFlowLayout,
      TextView emptyTips, ScrollView lableContainerScroll, RecyclerView shifts, CustTitle title) {
    this.rootView = rootView;
    this.dragFlowLayout = dragFlowLayout;
    this.emptyTips = emptyTips;
    this.lableContainerScroll = lableContainerScroll;
    this.shifts = shifts;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no layout parameters from a container. Prefer the
   * three-argument form when one exists.
   */
  public static ActivitySchedualSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySchedualSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is always passed, so the returned view is the layout's root rather than parent. That
    // root is what bind must search.
    View root = inflater.inflate(R.layout.activity_schedual_select, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySchedualSelectBinding bind(View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Ids are checked in this order, so if drag_flowLayout and shifts are both missing, the
      // message names drag_flowLayout.
      id = R.id.drag_flowLayout;
      DragFlowLayout dragFlowLayout = rootView.findViewById(id);
      if (dragFlowLayout == null) {
        break missingId;
      }

      id = R.id.empty_tips;
      TextView emptyTips = rootView.findViewById(id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.lable_container_scroll;
      ScrollView lableContainerScroll = rootView.findViewById(id);
      if (lableContainerScroll == null) {
        break missingId;
      }

      id = R.id.shifts;
      RecyclerView shifts = rootView.findViewById(id);
      if (shifts == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast to LinearLayout. A root of another
      // type fails here with ClassCastException.
      return new ActivitySchedualSelectBinding((LinearLayout) rootView, dragFlowLayout, emptyTips,
          lableContainerScroll, shifts, title);
    }
    // getResourceName gives the id's package:type/name form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
