/*
 * Connects the second step's title, tips, nextStep and headerImg fields to their views, and routes
 * clicks on next_step and header_img to onViewClicked. Each view is looked up by id under the
 * given root and cast to the field's type; the call fails with the quoted field description if the
 * view is missing. unbind undoes this by clearing the fields and detaching both click listeners,
 * and it may run only once.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class UserInfomationCollectionSecondStepActivity_ViewBinding implements Unbinder {
  private UserInfomationCollectionSecondStepActivity target;

  /**
   * Kept so unbind can detach the next_step listener; view7f09020e does the same for header_img.
   */
  private View view7f090304;

  private View view7f09020e;

  @UiThread
  public UserInfomationCollectionSecondStepActivity_ViewBinding(
      UserInfomationCollectionSecondStepActivity target) {
    // When only the activity is given, its window's decor view is used as the root for the
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfomationCollectionSecondStepActivity_ViewBinding(
      final UserInfomationCollectionSecondStepActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view7f090304 = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap does not
    // start two uploads or two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", ImageView.class);
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfomationCollectionSecondStepActivity target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tips = null;
    target.nextStep = null;
    target.headerImg = null;

    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
  }
}
