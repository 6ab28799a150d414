/*
 * Binds AboutXilinActivity's title and appVersion fields to views in its layout and routes clicks
 * on both protocol rows to its onClick. The constructor does every lookup up front and keeps the
 * two clickable views, so unbind can detach their listeners and drop all references back to the
 * activity.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class AboutXilinActivity_ViewBinding implements Unbinder {
  private AboutXilinActivity target;

  private View view7f090575;

  private View view7f090368;

  public AboutXilinActivity_ViewBinding(AboutXilinActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AboutXilinActivity_ViewBinding(final AboutXilinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is absent or the view is not of the
    // given type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xilin_protocol_container, "method 'onClick'");
    view7f090575 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to onClick,
    // which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_protocol_container, "method 'onClick'");
    view7f090368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutXilinActivity target = this.target;
    // A second unbind throws here instead of failing later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.appVersion = null;

    view7f090575.setOnClickListener(null);
    view7f090575 = null;
    view7f090368.setOnClickListener(null);
    view7f090368 = null;
  }
}
