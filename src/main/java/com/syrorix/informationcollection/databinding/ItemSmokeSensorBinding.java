/*
 * Binds the item_smoke_sensor layout, a LinearLayout holding four TextViews, to final fields so a
 * caller can fill them without repeated lookups. inflate builds the tree, optionally adds it to a
 * parent, and then defers to bind. bind resolves every id before the constructor runs, so an
 * instance only exists with all four views present.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSmokeSensorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is LinearLayout because bind casts the incoming view to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView sensorIdentity;

  @NonNull
  public final TextView sensorPosition;

  @NonNull
  public final TextView time;

  private ItemSmokeSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView iKnow,
      @NonNull TextView sensorIdentity, @NonNull TextView sensorPosition, @NonNull TextView time) {
    this.rootView = rootView;
    this.iKnow = iKnow;
    this.sensorIdentity = sensorIdentity;
    this.sensorPosition = sensorPosition;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmokeSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmokeSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_smoke_sensor, parent, false);
    // The root is appended as the parent's last child before the lookups run. bind searches only
    // below root, so attaching does not change what it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmokeSensorBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If both i_know and time were
      // missing, only i_know would be named in the exception.
      TextView iKnow = rootView.findViewById(R.id.i_know);
      if (iKnow == null) {
        id = R.id.i_know;
        break missingId;
      }

      TextView sensorIdentity = rootView.findViewById(R.id.sensor_identity);
      if (sensorIdentity == null) {
        id = R.id.sensor_identity;
        break missingId;
      }

      TextView sensorPosition = rootView.findViewById(R.id.sensor_position);
      if (sensorPosition == null) {
        id = R.id.sensor_position;
        break missingId;
      }

      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      return new ItemSmokeSensorBinding((LinearLayout) rootView, iKnow, sensorIdentity,
          sensorPosition, time);
    }
    // Runs only after a break, when id holds the first id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
