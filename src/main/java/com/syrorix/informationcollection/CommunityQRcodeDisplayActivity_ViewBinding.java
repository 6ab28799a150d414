/*
 * Binds the one title-bar field of the QR-code screen to the view with ID title. It searches the
 * window's decor view unless a root is passed in. unbind nulls that field and the stored target,
 * and it throws if called again after the bindings are cleared.
 */
package com.syrorix.informationcollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class CommunityQRcodeDisplayActivity_ViewBinding implements Unbinder {
  private CommunityQRcodeDisplayActivity target;

  public CommunityQRcodeDisplayActivity_ViewBinding(CommunityQRcodeDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityQRcodeDisplayActivity_ViewBinding(CommunityQRcodeDisplayActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
  }

  @Override
  public void unbind() {
    CommunityQRcodeDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
