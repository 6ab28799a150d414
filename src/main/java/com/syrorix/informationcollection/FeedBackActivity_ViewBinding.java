/*
 * Connects the feedback screen's fields to views found by ID under a root view. Passing only the
 * activity searches its window's decor view, so the content view must be set first. Each required
 * lookup fails when the view is missing or has a different type. unbind nulls every bound field
 * and then the target, and calling it a second time throws an IllegalStateException.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.tipsInput = Utils.findRequiredViewAsType(source, R.id.tips_input, "field 'tipsInput'", EditText.class);
    target.degree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degree'", TextView.class);
    target.degreeContainer = Utils.findRequiredViewAsType(source, R.id.degree_container, "field 'degreeContainer'", RelativeLayout.class);
    target.customerSuggest = Utils.findRequiredViewAsType(source, R.id.customer_suggest, "field 'customerSuggest'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind fails here
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tipsInput = null;
    target.degree = null;
    target.degreeContainer = null;
    target.customerSuggest = null;
  }
}
