/*
 * Gives typed access to the views of layout activity_smoke_sensor_list: a NoScrollViewPager, three
 * TextViews and a CustTitle. inflate builds the tree and hands its root to bind. bind resolves the
 * five ids in a fixed order, throwing a NullPointerException that names the first id not found.
 * The resulting binding keeps final references to that one tree, and getRoot returns its top view.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;

public final class ActivitySmokeSensorListBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final NoScrollViewPager newsViewpager;

  /**
   * tab1, tab2 and tab3 are separate TextViews. No code here links them to newsViewpager.
   */
  public final TextView tab1;

  public final TextView tab2;

  public final TextView tab3;

  public final CustTitle title;

  /**
   * Private, so the only way to get an instance is bind, after all five views were found.
   */
  private ActivitySmokeSensorListBinding(LinearLayout rootView, NoScrollViewPager newsViewpager,
      TextView tab1, TextView tab2, TextView tab3, CustTitle title) {
    this.rootView = rootView;
    this.newsViewpager = newsViewpager;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a container.
   */
  public static ActivitySmokeSensorListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySmokeSensorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is always passed, so the returned view is the layout's own root, which bind searches.
    // Attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_smoke_sensor_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySmokeSensorListBinding bind(View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checking in this order means that if tab2 and title are both missing, the message names
      // tab2.
      id = R.id.news_viewpager;
      NoScrollViewPager newsViewpager = rootView.findViewById(id);
      if (newsViewpager == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass. Any other root type throws
      // ClassCastException here.
      return new ActivitySmokeSensorListBinding((LinearLayout) rootView, newsViewpager, tab1, tab2,
          tab3, title);
    }
    // Turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
