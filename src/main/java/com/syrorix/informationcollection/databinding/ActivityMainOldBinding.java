/*
 * Binds the views of the activity_main_old layout to typed fields: a RelativeLayout root, a
 * FrameLayout, three LinearLayouts, two ImageViews and a plain View. Either inflate overload loads
 * the layout and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind finds each required view by id and throws NullPointerException naming the first
 * one not found, so every field of a binding it returns is non-null. Instances only hold these
 * view references.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainOldBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking it up
   * by id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout mainFlContentholder;

  @NonNull
  public final LinearLayout mainRbTab1;

  @NonNull
  public final ImageView mainRbTab1Img;

  @NonNull
  public final LinearLayout mainRbTab2;

  @NonNull
  public final ImageView mainRbTab2Img;

  @NonNull
  public final LinearLayout mainRgTabs;

  @NonNull
  public final View mainViewTabsaperator;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every lookup
   * has succeeded.
   */
  private ActivityMainOldBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull FrameLayout mainFlContentholder,
      @NonNull LinearLayout mainRbTab1, @NonNull ImageView mainRbTab1Img,
      @NonNull LinearLayout mainRbTab2, @NonNull ImageView mainRbTab2Img,
      @NonNull LinearLayout mainRgTabs, @NonNull View mainViewTabsaperator) {
    this.rootView = rootView;
    this.content = content;
    this.mainFlContentholder = mainFlContentholder;
    this.mainRbTab1 = mainRbTab1;
    this.mainRbTab1Img = mainRbTab1Img;
    this.mainRbTab2 = mainRbTab2;
    this.mainRbTab2Img = mainRbTab2Img;
    this.mainRgTabs = mainRgTabs;
    this.mainViewTabsaperator = mainViewTabsaperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root because attach is false here; attaching
    // happens through addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOldBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before any id
      // lookup runs.
      RelativeLayout content = (RelativeLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing the message names
      // whichever comes first in this order.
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

      // Reached only when all seven lookups returned a view.
      return new ActivityMainOldBinding((RelativeLayout) rootView, content, mainFlContentholder,
          mainRbTab1, mainRbTab1Img, mainRbTab2, mainRbTab2Img, mainRgTabs, mainViewTabsaperator);
    }
    // getResourceName gives the package:type/entry form, so a missing main_rg_tabs yields a
    // message ending in id/main_rg_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
