/*
 * Gives typed access to the activity_visitors_record layout: a LinearLayout root holding a
 * NoScrollViewPager, three TextViews named tab1 to tab3, and a CustTitle. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves the five views in a fixed order
 * and stops at the first one it cannot find. The resulting object only holds final references, so
 * it reflects the tree it was bound to and never rebinds.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;

public final class ActivityVisitorsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager newsViewpager;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final CustTitle title;

  private ActivityVisitorsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager newsViewpager, @NonNull TextView tab1, @NonNull TextView tab2,
      @NonNull TextView tab3, @NonNull CustTitle title) {
    this.rootView = rootView;
    this.newsViewpager = newsViewpager;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root's layout params are then
    // left to whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added to parent exactly once, by
    // the addView below, and only when asked. A null parent with attachToParent true fails at that
    // addView call.
    View root = inflater.inflate(R.layout.activity_visitors_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsRecordBinding bind(@NonNull View rootView) {
    // The first missing required view is reported by its resource name.
    int id;
    // Lookups run in a fixed order: pager, tab1, tab2, tab3, title. For example, if tab1 and tab3
    // are both absent, the block breaks at tab1, only that name is reported, and tab3 is never
    // looked up.
    missingId: {
      id = R.id.news_viewpager;
      NoScrollViewPager newsViewpager = rootView.findViewById(R.id.news_viewpager);
      if (newsViewpager == null) {
        break missingId;
      }
      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(R.id.tab1);
      if (tab1 == null) {
        break missingId;
      }
      id = R.id.tab2;
      TextView tab2 = rootView.findViewById(R.id.tab2);
      if (tab2 == null) {
        break missingId;
      }
      id = R.id.tab3;
      TextView tab3 = rootView.findViewById(R.id.tab3);
      if (tab3 == null) {
        break missingId;
      }
      id = R.id.title;
      CustTitle title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }
      // This line is reached only after all five lookups returned non-null, which keeps the
      // @NonNull promise on every field. The cast requires a LinearLayout root.
      return new ActivityVisitorsRecordBinding((LinearLayout) rootView, newsViewpager, tab1, tab2,
          tab3, title);
    }
    // getResourceName turns the stored int id into its full package:type/entry name, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
