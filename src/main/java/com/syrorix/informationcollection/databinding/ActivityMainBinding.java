/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to typed fields. These are a
 * content holder FrameLayout, three main_rb_tab LinearLayouts with their ImageViews, a TextView
 * for tab 2, the main_rg_tabs container, a separator View and a MaterialBadgeTextView. Both
 * inflate overloads funnel into bind. Unlike the LinearLayout-rooted bindings, bind here takes
 * content directly from the root instead of looking it up, and then checks the remaining ten ids
 * in order before constructing the holder.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both, so content
   * has no separate id lookup.
   */
  public final RelativeLayout content;

  public final FrameLayout mainFlContentholder;

  public final LinearLayout mainRbTab1;

  public final ImageView mainRbTab1Img;

  public final LinearLayout mainRbTab2;

  public final ImageView mainRbTab2Img;

  public final TextView mainRbTab2Text;

  public final LinearLayout mainRbTab3;

  public final ImageView mainRbTab3Img;

  public final LinearLayout mainRgTabs;

  /**
   * Typed as plain View, so any widget carrying main_view_tabsaperator satisfies the lookup.
   */
  public final View mainViewTabsaperator;

  public final MaterialBadgeTextView xiaoxiTipsDot;

  private ActivityMainBinding(RelativeLayout rootView, RelativeLayout content,
      FrameLayout mainFlContentholder, LinearLayout mainRbTab1, ImageView mainRbTab1Img,
      LinearLayout mainRbTab2, ImageView mainRbTab2Img, TextView mainRbTab2Text,
      LinearLayout mainRbTab3, ImageView mainRbTab3Img, LinearLayout mainRgTabs,
      View mainViewTabsaperator, MaterialBadgeTextView xiaoxiTipsDot) {
    this.rootView = rootView;
    this.content = content;
    this.mainFlContentholder = mainFlContentholder;
    this.mainRbTab1 = mainRbTab1;
    this.mainRbTab1Img = mainRbTab1Img;
    this.mainRbTab2 = mainRbTab2;
    this.mainRbTab2Img = mainRbTab2Img;
    this.mainRbTab2Text = mainRbTab2Text;
    this.mainRbTab3 = mainRbTab3;
    this.mainRbTab3Img = mainRbTab3Img;
    this.mainRgTabs = mainRgTabs;
    this.mainViewTabsaperator = mainViewTabsaperator;
    this.xiaoxiTipsDot = xiaoxiTipsDot;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved and the caller
    // must place the view.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False keeps the inflater from attaching the view and makes it return the new root;
    // attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself fills the content role, so no lookup or null check is needed; this cast
      // runs before any child lookup and throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      // From here the lookups follow field order; if main_rb_tab2 and xiaoxi_tips_dot are both
      // missing, the exception reports main_rb_tab2.
      id = R.id.main_fl_contentholder;
      FrameLayout mainFlContentholder = rootView.findViewById(id);
      if (mainFlContentholder == null) {
        break missingId;
      }

      id = R.id.main_rb_tab1;
      LinearLayout mainRbTab1 = rootView.findViewById(id);
      if (mainRbTab1 == null) {
        break missingId;
      }

      id = R.id.main_rb_tab1_img;
      ImageView mainRbTab1Img = rootView.findViewById(id);
      if (mainRbTab1Img == null) {
        break missingId;
      }

      id = R.id.main_rb_tab2;
      LinearLayout mainRbTab2 = rootView.findViewById(id);
      if (mainRbTab2 == null) {
        break missingId;
      }

      id = R.id.main_rb_tab2_img;
      ImageView mainRbTab2Img = rootView.findViewById(id);
      if (mainRbTab2Img == null) {
        break missingId;
      }

      id = R.id.main_rb_tab2_text;
      TextView mainRbTab2Text = rootView.findViewById(id);
      if (mainRbTab2Text == null) {
        break missingId;
      }

      id = R.id.main_rb_tab3;
      LinearLayout mainRbTab3 = rootView.findViewById(id);
      if (mainRbTab3 == null) {
        break missingId;
      }

      id = R.id.main_rb_tab3_img;
      ImageView mainRbTab3Img = rootView.findViewById(id);
      if (mainRbTab3Img == null) {
        break missingId;
      }

      id = R.id.main_rg_tabs;
      LinearLayout mainRgTabs = rootView.findViewById(id);
      if (mainRgTabs == null) {
        break missingId;
      }

      id = R.id.main_view_tabsaperator;
      View mainViewTabsaperator = rootView.findViewById(id);
      if (mainViewTabsaperator == null) {
        break missingId;
      }

      id = R.id.xiaoxi_tips_dot;
      // The MaterialBadgeTextView type must match the class the layout declares for this id, or
      // the assignment throws ClassCastException.
      MaterialBadgeTextView xiaoxiTipsDot = rootView.findViewById(id);
      if (xiaoxiTipsDot == null) {
        break missingId;
      }

      // Passing the root twice, as rootView and as content, is what makes those two fields the
      // same object.
      return new ActivityMainBinding((RelativeLayout) rootView, content, mainFlContentholder,
          mainRbTab1, mainRbTab1Img, mainRbTab2, mainRbTab2Img, mainRbTab2Text, mainRbTab3,
          mainRbTab3Img, mainRgTabs, mainViewTabsaperator, xiaoxiTipsDot);
    }
    // Reached only through a break; the recorded id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
