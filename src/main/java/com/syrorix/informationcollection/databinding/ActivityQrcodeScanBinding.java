/*
 * Maps the activity_qrcode_scan layout onto typed fields. inflate builds the tree and hands its
 * root to bind, which finds the CustTitle and the ZBarView by id and passes them to the private
 * constructor. The root must be a LinearLayout, since bind casts it to one.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityQrcodeScanBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final CustTitle title;

  public final ZBarView zbarview;

  private ActivityQrcodeScanBinding(LinearLayout rootView, CustTitle title,
      ZBarView zbarview) {
    this.rootView = rootView;
    this.title = title;
    this.zbarview = zbarview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrcodeScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root bind expects. When attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQrcodeScanBinding bind(View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached once title was found; if both views are absent, the error names title because
      // its lookup runs first.
      id = R.id.zbarview;
      ZBarView zbarview = rootView.findViewById(id);
      if (zbarview == null) {
        break missingId;
      }

      return new ActivityQrcodeScanBinding((LinearLayout) rootView, title, zbarview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
