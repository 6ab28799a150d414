/*
 * Fills TipsInputActivity's title bar and text input fields from the view tree and nulls them
 * again on unbind; it wires no clicks, because the activity sets its own listeners in onCreate.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class TipsInputActivity_ViewBinding implements Unbinder {
  private TipsInputActivity target;

  @UiThread
  public TipsInputActivity_ViewBinding(TipsInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsInputActivity_ViewBinding(TipsInputActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so a layout
    // without R.id.title or R.id.tips_input fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.tipsInput = Utils.findRequiredViewAsType(source, R.id.tips_input, "field 'tipsInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tipsInput = null;
  }
}
