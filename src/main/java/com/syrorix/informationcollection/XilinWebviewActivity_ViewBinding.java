/*
 * Fills the four view fields of XilinWebviewActivity from a view tree and clears them on unbind.
 * Each lookup is required, so a missing id fails binding with an error naming the field. unbind
 * may run only once, and afterwards the activity holds no references to these views.
 */
package com.syrorix.informationcollection;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrorix.informationcollection.customviews.CustTitle;

public class XilinWebviewActivity_ViewBinding implements Unbinder {
  private XilinWebviewActivity target;

  @UiThread
  public XilinWebviewActivity_ViewBinding(XilinWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XilinWebviewActivity_ViewBinding(XilinWebviewActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustTitle.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The progress bar is looked up as a plain View with no cast, matching the View field it
    // fills.
    target.webviewProgress = Utils.findRequiredView(source, R.id.webview_progress, "field 'webviewProgress'");
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XilinWebviewActivity target = this.target;
    // Clearing target first makes any later unbind call throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
    target.webviewProgress = null;
    target.progressContainer = null;
  }
}
