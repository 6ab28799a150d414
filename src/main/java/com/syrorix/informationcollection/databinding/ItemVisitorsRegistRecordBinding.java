/*
 * Maps the item_visitors_regist_record layout onto eleven final fields: one ImageView and ten
 * TextViews under a LinearLayout root. inflate creates the tree and, if asked, attaches it to a
 * parent before calling bind. bind can also wrap a root that was inflated elsewhere. bind walks
 * the ids in field order and builds the object only when all eleven lookups succeed. The first
 * missing id ends the walk and becomes the text of a NullPointerException.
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

import androidx.viewbinding.ViewBinding;

public final class ItemVisitorsRegistRecordBinding implements ViewBinding {
  /**
   * The whole row, handed back by getRoot. bind requires it to be a LinearLayout because of the
   * cast at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final TextView check;

  @NonNull
  public final TextView endTime;

  /**
   * The only non-TextView child. Its lookup assigns into an ImageView variable, so a view of
   * another class under header_img fails with a ClassCastException.
   */
  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final TextView registPlace;

  @NonNull
  public final TextView registPlaceTips;

  @NonNull
  public final TextView registTime;

  @NonNull
  public final TextView registor;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView userName;

  /**
   * Private. Instances come only from bind, after all eleven references have been checked for
   * null.
   */
  private ItemVisitorsRegistRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView carNum, @NonNull TextView check,
      @NonNull TextView endTime, @NonNull ImageView headerImg, @NonNull TextView registPlace,
      @NonNull TextView registPlaceTips, @NonNull TextView registTime, @NonNull TextView registor,
      @NonNull TextView state, @NonNull TextView userName) {
    this.rootView = rootView;
    this.address = address;
    this.carNum = carNum;
    this.check = check;
    this.endTime = endTime;
    this.headerImg = headerImg;
    this.registPlace = registPlace;
    this.registPlaceTips = registPlaceTips;
    this.registTime = registTime;
    this.registor = registor;
    this.state = state;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorsRegistRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the root without a parent or parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorsRegistRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied to the root. Passing false avoids
    // the inflater returning the parent instead of the item root.
    View root = inflater.inflate(R.layout.item_visitors_regist_record, parent, false);
    if (attachToParent) {
      // Adding happens before the lookups, but bind only searches below root, so the result is the
      // same either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorsRegistRecordBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      // Eleven checks run in a row. If address is found but car_num is not, the block exits at the
      // second check and the remaining nine ids are never looked up.
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        id = R.id.address;
        break missingId;
      }

      TextView carNum = rootView.findViewById(R.id.car_num);
      if (carNum == null) {
        id = R.id.car_num;
        break missingId;
      }

      TextView check = rootView.findViewById(R.id.check);
      if (check == null) {
        id = R.id.check;
        break missingId;
      }

      TextView endTime = rootView.findViewById(R.id.end_time);
      if (endTime == null) {
        id = R.id.end_time;
        break missingId;
      }

      ImageView headerImg = rootView.findViewById(R.id.header_img);
      if (headerImg == null) {
        id = R.id.header_img;
        break missingId;
      }

      TextView registPlace = rootView.findViewById(R.id.regist_place);
      if (registPlace == null) {
        id = R.id.regist_place;
        break missingId;
      }

      TextView registPlaceTips = rootView.findViewById(R.id.regist_place_tips);
      if (registPlaceTips == null) {
        id = R.id.regist_place_tips;
        break missingId;
      }

      TextView registTime = rootView.findViewById(R.id.regist_time);
      if (registTime == null) {
        id = R.id.regist_time;
        break missingId;
      }

      TextView registor = rootView.findViewById(R.id.registor);
      if (registor == null) {
        id = R.id.registor;
        break missingId;
      }

      TextView state = rootView.findViewById(R.id.state);
      if (state == null) {
        id = R.id.state;
        break missingId;
      }

      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }

      return new ItemVisitorsRegistRecordBinding((LinearLayout) rootView, address, carNum, check,
          endTime, headerImg, registPlace, registPlaceTips, registTime, registor, state, userName);
    }
    // The stored id is turned into its resource name so the message says which view, for example
    // one ending in id/regist_place_tips, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
