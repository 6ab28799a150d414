/*
 * Gives typed access to the activity_qrcode_scan_result layout. inflate builds the tree and hands
 * its root to bind, which finds the scan_result TextView and the CustTitle by id, then wraps them
 * with the LinearLayout root through the private constructor.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityQrcodeScanResultBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView scanResult;

  public final CustTitle title;

  private ActivityQrcodeScanResultBinding(LinearLayout rootView,
      TextView scanResult, CustTitle title) {
    this.rootView = rootView;
    this.scanResult = scanResult;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQrcodeScanResultBinding inflate(LayoutInflater inflater) {
    // No parent here, so nothing is attached and the inflater has no container to base the root's
    // layout parameters on.
    return inflate(inflater, null, false);
  }

  public static ActivityQrcodeScanResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQrcodeScanResultBinding bind(View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.scan_result;
      TextView scanResult = rootView.findViewById(id);
      if (scanResult == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityQrcodeScanResultBinding((LinearLayout) rootView, scanResult, title);
    }
    // id still holds the lookup that broke out, scan_result being tried before title.
    // getResourceName turns it into the package:id/name text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
