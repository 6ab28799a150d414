/*
 * Connects the activity_appy_out layout to twelve typed fields, among them an XRecyclerView from
 * an external library and a separator held as a plain View. inflate creates the tree and delegates
 * to bind. bind looks up each id in a fixed order, reports the first absent one through a
 * NullPointerException, and builds the instance only when all are present. The root must be a
 * LinearLayout, since bind casts it before constructing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAppyOutBinding implements ViewBinding {
  /**
   * Private, returned only through getRoot; the cast in bind guarantees its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addRepair;

  @NonNull
  public final XRecyclerView courtList;

  @NonNull
  public final RelativeLayout titleCenter;

  @NonNull
  public final ImageView titleCenterImage;

  @NonNull
  public final TextView titleCenterText;

  @NonNull
  public final LinearLayout titleContentContainer;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final ImageView titleRightImage;

  /**
   * Typed as View, so any widget carrying the title_sep id satisfies its lookup.
   */
  @NonNull
  public final View titleSep;

  /**
   * Called only by bind after every lookup has returned non-null; it performs no checks of its
   * own.
   */
  private ActivityAppyOutBinding(@NonNull LinearLayout rootView, @NonNull ImageView addRepair,
      @NonNull XRecyclerView courtList, @NonNull RelativeLayout titleCenter,
      @NonNull ImageView titleCenterImage, @NonNull TextView titleCenterText,
      @NonNull LinearLayout titleContentContainer, @NonNull RelativeLayout titleLeft,
      @NonNull ImageView titleLeftImage, @NonNull TextView titleLeftText,
      @NonNull RelativeLayout titleRight, @NonNull ImageView titleRightImage,
      @NonNull View titleSep) {
    this.rootView = rootView;
    this.addRepair = addRepair;
    this.courtList = courtList;
    this.titleCenter = titleCenter;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterText = titleCenterText;
    this.titleContentContainer = titleContentContainer;
    this.titleLeft = titleLeft;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftText = titleLeftText;
    this.titleRight = titleRight;
    this.titleRightImage = titleRightImage;
    this.titleSep = titleSep;
  }

  /**
   * Returns the original root object, the one under which every field was found.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the root gets no LayoutParams from a container until
   * one adds it.
   */
  @NonNull
  public static ActivityAppyOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppyOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater never attaches; parent is used only to build the root's
    // LayoutParams, and attaching is done manually below.
    View root = inflater.inflate(R.layout.activity_appy_out, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to the declared field type, so a view with the right id but the
   * wrong class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ActivityAppyOutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id and reports it.
    int id;
    missingId: {
      id = R.id.add_repair;
      ImageView addRepair = rootView.findViewById(id);
      if (addRepair == null) {
        break missingId;
      }

      id = R.id.court_list;
      // XRecyclerView comes from the com.jcodecraeer.xrecyclerview library, so the view carrying
      // court_list in the layout must be of that class for this assignment to succeed.
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.title_center;
      RelativeLayout titleCenter = rootView.findViewById(id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ImageView titleCenterImage = rootView.findViewById(id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      TextView titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.title_content_container;
      LinearLayout titleContentContainer = rootView.findViewById(id);
      if (titleContentContainer == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = rootView.findViewById(id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_left_text;
      TextView titleLeftText = rootView.findViewById(id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_right_image;
      ImageView titleRightImage = rootView.findViewById(id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_sep;
      // The final lookup; if every earlier id resolved and title_sep does not, the message names
      // title_sep.
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityAppyOutBinding((LinearLayout) rootView, addRepair, courtList, titleCenter,
          titleCenterImage, titleCenterText, titleContentContainer, titleLeft, titleLeftImage,
          titleLeftText, titleRight, titleRightImage, titleSep);
    }
    // getResourceName turns the failed id into package:type/entry form, for example
    // com.syrorix.informationcollection:id/title_sep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
