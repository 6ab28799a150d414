/*
 * Wraps the views of the activity_add_shift layout so callers reach them as typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds all sixteen child views by id and only then calls the private constructor, so
 * an instance exists only when every view was found. A missing view ends bind with a
 * NullPointerException naming that id, and a root that is not a LinearLayout ends it with a
 * ClassCastException. Instances hold nothing beyond the root and these references.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddShiftBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot, so callers see it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView color1;

  @NonNull
  public final ImageView color2;

  @NonNull
  public final ImageView color3;

  @NonNull
  public final ImageView color4;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout endTimeContainer;

  @NonNull
  public final EditText frequencyName;

  @NonNull
  public final TextView schedualNameTips;

  @NonNull
  public final TextView shiftColor;

  @NonNull
  public final TextView shiftEndTimeTips;

  @NonNull
  public final TextView shiftStartTimeTips;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout startTimeContainer;

  @NonNull
  public final EditText time;

  @NonNull
  public final CustTitle title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private ActivityAddShiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView color1,
      @NonNull ImageView color2, @NonNull ImageView color3, @NonNull ImageView color4,
      @NonNull TextView confirm, @NonNull TextView endTime, @NonNull RelativeLayout endTimeContainer,
      @NonNull EditText frequencyName, @NonNull TextView schedualNameTips,
      @NonNull TextView shiftColor, @NonNull TextView shiftEndTimeTips,
      @NonNull TextView shiftStartTimeTips, @NonNull TextView startTime,
      @NonNull RelativeLayout startTimeContainer, @NonNull EditText time,
      @NonNull CustTitle title) {
    this.rootView = rootView;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.confirm = confirm;
    this.endTime = endTime;
    this.endTimeContainer = endTimeContainer;
    this.frequencyName = frequencyName;
    this.schedualNameTips = schedualNameTips;
    this.shiftColor = shiftColor;
    this.shiftEndTimeTips = shiftEndTimeTips;
    this.shiftStartTimeTips = shiftStartTimeTips;
    this.startTime = startTime;
    this.startTimeContainer = startTimeContainer;
    this.time = time;
    this.title = title;
  }

  /**
   * Returns the very view bind received, not a copy, so every public field points into the tree
   * this root heads.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the layout root's own layout
   * attributes are not turned into LayoutParams, so the container that later receives the root
   * decides them.
   */
  @NonNull
  public static ActivityAddShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent still supplies LayoutParams for the root,
    // and attaching is done by hand below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_add_shift, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds all sixteen ids, because findViewById
   * searches the view itself and its descendants.
   */
  @NonNull
  public static ActivityAddShiftBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block
    // with its id and reports it.
    int id;
    // The label and the String declared after the block share a name without clash, since Java
    // keeps labels and local variables in separate namespaces.
    missingId: {
      id = R.id.color1;
      ImageView color1 = rootView.findViewById(id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color2;
      ImageView color2 = rootView.findViewById(id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      ImageView color3 = rootView.findViewById(id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      ImageView color4 = rootView.findViewById(id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported: if color1 through confirm are present but
      // end_time is absent, the message names end_time even when later ids are also missing.
      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_container;
      RelativeLayout endTimeContainer = rootView.findViewById(id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.frequency_name;
      EditText frequencyName = rootView.findViewById(id);
      if (frequencyName == null) {
        break missingId;
      }

      id = R.id.schedual_name_tips;
      TextView schedualNameTips = rootView.findViewById(id);
      if (schedualNameTips == null) {
        break missingId;
      }

      id = R.id.shift_color;
      TextView shiftColor = rootView.findViewById(id);
      if (shiftColor == null) {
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

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_container;
      RelativeLayout startTimeContainer = rootView.findViewById(id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // here with ClassCastException, not with a missing-view message.
      return new ActivityAddShiftBinding((LinearLayout) rootView, color1, color2, color3, color4,
          confirm, endTime, endTimeContainer, frequencyName, schedualNameTips, shiftColor,
          shiftEndTimeTips, shiftStartTimeTips, startTime, startTimeContainer, time, title);
    }
    // id still holds the id whose lookup failed; getResourceName renders it as package:type/entry,
    // for example com.syrorix.informationcollection:id/end_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
