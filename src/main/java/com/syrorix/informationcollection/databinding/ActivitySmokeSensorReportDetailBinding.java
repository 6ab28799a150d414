/*
 * Gives typed access to the views of layout activity_smoke_sensor_report_detail: eight TextViews
 * and a CustTitle. inflate builds the view tree and passes its root to bind. bind looks up the
 * nine ids in a fixed order and throws a NullPointerException naming the first one absent.
 * Otherwise it hands every view to the private constructor. The fields are final, so callers fill
 * the text fields of the one tree this binding was created from.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivitySmokeSensorReportDetailBinding implements ViewBinding {

  /**
   * The view bind received, cast to LinearLayout and returned by getRoot. Every other field was
   * found at or below it.
   */
  private final LinearLayout rootView;

  public final TextView accidentDes;

  public final TextView fireDegree;

  public final TextView position;

  public final TextView receiveTime;

  public final TextView reportTime;

  public final TextView smokeSensorIdentity;

  public final CustTitle title;

  public final TextView treatResult;

  public final TextView treatTime;

  /**
   * Private. bind is the only caller, and passes it nine views already checked non-null.
   */
  private ActivitySmokeSensorReportDetailBinding(LinearLayout rootView, TextView accidentDes,
      TextView fireDegree, TextView position, TextView receiveTime, TextView reportTime,
      TextView smokeSensorIdentity, CustTitle title, TextView treatResult, TextView treatTime) {
    this.rootView = rootView;
    this.accidentDes = accidentDes;
    this.fireDegree = fireDegree;
    this.position = position;
    this.receiveTime = receiveTime;
    this.reportTime = reportTime;
    this.smokeSensorIdentity = smokeSensorIdentity;
    this.title = title;
    this.treatResult = treatResult;
    this.treatTime = treatTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater generates no layout parameters for the root. Use the
   * three-argument form to inflate against a container.
   */
  public static ActivitySmokeSensorReportDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySmokeSensorReportDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing true would make inflate return parent, and bind
    // would then cast and search the wrong view, so attaching is done by addView below instead.
    View root = inflater.inflate(R.layout.activity_smoke_sensor_report_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any existing tree whose top view is a LinearLayout that holds all nine ids.
   * findViewById also matches rootView itself.
   */
  public static ActivitySmokeSensorReportDetailBinding bind(View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The lookup order decides the reported id. For example, with both position and treat_time
      // missing, the message names position.
      id = R.id.accident_des;
      TextView accidentDes = rootView.findViewById(id);
      if (accidentDes == null) {
        break missingId;
      }

      id = R.id.fire_degree;
      TextView fireDegree = rootView.findViewById(id);
      if (fireDegree == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.receive_time;
      TextView receiveTime = rootView.findViewById(id);
      if (receiveTime == null) {
        break missingId;
      }

      id = R.id.report_time;
      TextView reportTime = rootView.findViewById(id);
      if (reportTime == null) {
        break missingId;
      }

      id = R.id.smoke_sensor_identity;
      TextView smokeSensorIdentity = rootView.findViewById(id);
      if (smokeSensorIdentity == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.treat_result;
      TextView treatResult = rootView.findViewById(id);
      if (treatResult == null) {
        break missingId;
      }

      id = R.id.treat_time;
      TextView treatTime = rootView.findViewById(id);
      if (treatTime == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all nine lookups succeed. A root of another
      // type passes the checks and then throws ClassCastException here.
      return new ActivitySmokeSensorReportDetailBinding((LinearLayout) rootView, accidentDes,
          fireDegree, position, receiveTime, reportTime, smokeSensorIdentity, title, treatResult,
          treatTime);
    }
    // getResourceName converts the numeric id into its package:type/name form, so the failure
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
