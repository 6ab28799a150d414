/*
 * Finds the result screen's title bar and text view by id under the given root view and assigns
 * them into the activity. unbind nulls them again, and a second unbind throws because the first
 * one clears the stored target.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class QRcodeScanResultActivity_ViewBinding implements Unbinder {
  private QRcodeScanResultActivity target;

  public QRcodeScanResultActivity_ViewBinding(QRcodeScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRcodeScanResultActivity_ViewBinding(QRcodeScanResultActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.scanResult = Utils.findRequiredViewAsType(source, R.id.scan_result, "field 'scanResult'", TextView.class);
  }

  @Override
  public void unbind() {
    QRcodeScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.scanResult = null;
  }
}
