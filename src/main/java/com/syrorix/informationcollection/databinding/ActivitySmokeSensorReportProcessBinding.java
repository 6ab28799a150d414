/*
 * Gives typed access to the fourteen required views of the activity_smoke_sensor_report_process
 * layout, so callers read them as fields instead of looking each one up. The inflate overloads
 * build the view tree and hand it to bind, which finds every view once and either returns a filled
 * instance or throws a NullPointerException naming the first absent id. Every field is final, and
 * getRoot returns the same LinearLayout that bind received, so an instance describes one inflated
 * tree for its whole life.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivitySmokeSensorReportProcessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText accidentDes;

  public final TextView fireDegree1;

  public final TextView fireDegree2;

  public final TextView fireDegree3;

  public final TextView fireDegree4;

  public final TextView position;

  public final TextView processNow;

  public final TextView processTab1;

  public final TextView processTab2;

  public final TextView processTab3;

  public final TextView receiveTime;

  public final TextView reportTime;

  public final TextView smokeSensorIdentity;

  public final CustTitle title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores the arguments without checks.
   */
  private ActivitySmokeSensorReportProcessBinding(LinearLayout rootView, EditText accidentDes,
      TextView fireDegree1, TextView fireDegree2, TextView fireDegree3, TextView fireDegree4,
      TextView position, TextView processNow, TextView processTab1, TextView processTab2,
      TextView processTab3, TextView receiveTime, TextView reportTime,
      TextView smokeSensorIdentity, CustTitle title) {
    this.rootView = rootView;
    this.accidentDes = accidentDes;
    this.fireDegree1 = fireDegree1;
    this.fireDegree2 = fireDegree2;
    this.fireDegree3 = fireDegree3;
    this.fireDegree4 = fireDegree4;
    this.position = position;
    this.processNow = processNow;
    this.processTab1 = processTab1;
    this.processTab2 = processTab2;
    this.processTab3 = processTab3;
    this.receiveTime = receiveTime;
    this.reportTime = reportTime;
    this.smokeSensorIdentity = smokeSensorIdentity;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySmokeSensorReportProcessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySmokeSensorReportProcessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent only supplies LayoutParams and the
    // returned view is the layout's own root, which bind can cast. With true, LayoutInflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_smoke_sensor_report_process, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks rootView itself and searches all its descendants. The ids are tried in
   * character order of their names, so when several views are absent only the first in that order
   * is reported. Each result goes into a typed local, so a view of an incompatible class under the
   * right id throws ClassCastException.
   */
  public static ActivitySmokeSensorReportProcessBinding bind(View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.accident_des;
      EditText accidentDes = rootView.findViewById(id);
      if (accidentDes == null) {
        break missingId;
      }

      id = R.id.fire_degree1;
      TextView fireDegree1 = rootView.findViewById(id);
      if (fireDegree1 == null) {
        break missingId;
      }

      id = R.id.fire_degree2;
      TextView fireDegree2 = rootView.findViewById(id);
      if (fireDegree2 == null) {
        break missingId;
      }

      id = R.id.fire_degree3;
      TextView fireDegree3 = rootView.findViewById(id);
      if (fireDegree3 == null) {
        break missingId;
      }

      id = R.id.fire_degree4;
      TextView fireDegree4 = rootView.findViewById(id);
      if (fireDegree4 == null) {
        break missingId;
      }

      id = R.id.position;
      // Example: if accident_des and the four fire_degree views exist but position does not, id
      // still holds R.id.position when the block is left, and the message names position rather
      // than fire_degree4.
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.process_now;
      TextView processNow = rootView.findViewById(id);
      if (processNow == null) {
        break missingId;
      }

      id = R.id.process_tab1;
      TextView processTab1 = rootView.findViewById(id);
      if (processTab1 == null) {
        break missingId;
      }

      id = R.id.process_tab2;
      TextView processTab2 = rootView.findViewById(id);
      if (processTab2 == null) {
        break missingId;
      }

      id = R.id.process_tab3;
      TextView processTab3 = rootView.findViewById(id);
      if (processTab3 == null) {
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

      return new ActivitySmokeSensorReportProcessBinding((LinearLayout) rootView, accidentDes,
          fireDegree1, fireDegree2, fireDegree3, fireDegree4, position, processNow, processTab1,
          processTab2, processTab3, receiveTime, reportTime, smokeSensorIdentity, title);
    }
    // Resolved only on the failure path; getResourceName returns the id in package:type/entry
    // form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
