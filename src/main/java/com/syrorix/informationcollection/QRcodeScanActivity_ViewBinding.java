/*
 * Binds the scanner activity's title bar and ZBarView fields from the layout and clears them on
 * unbind. Either lookup throws if its view is missing or has the wrong type. A second unbind
 * throws because the first one nulls the stored target.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.syrorix.informationcollection.customviews.CustTitle;

public class QRcodeScanActivity_ViewBinding implements Unbinder {
  private QRcodeScanActivity target;

  public QRcodeScanActivity_ViewBinding(QRcodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRcodeScanActivity_ViewBinding(QRcodeScanActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
  }

  @Override
  public void unbind() {
    QRcodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mZBarView = null;
  }
}
