/*
 * Gives typed access to the views of the activity_xilin_webview layout: a LinearLayout root with a
 * progress container, a CustTitle, a WebView and a plain progress View. Inflation goes through
 * bind, which requires all four children and either returns a binding whose fields are all
 * non-null or throws.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityXilinWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout progressContainer;

  public final CustTitle title;

  public final WebView webView;

  /**
   * Typed only as View, so callers must cast it to use any subtype-specific methods.
   */
  public final View webviewProgress;

  private ActivityXilinWebviewBinding(LinearLayout rootView, LinearLayout progressContainer,
      CustTitle title, WebView webView, View webviewProgress) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.title = title;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityXilinWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityXilinWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the root is added exactly once, by
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_xilin_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityXilinWebviewBinding bind(View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Children are checked in the order progress_container, title, webView, webview_progress; with
    // several absent, only the first in that order is named.
    missingId: {
      id = R.id.progress_container;
      LinearLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_progress;
      View webviewProgress = rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityXilinWebviewBinding((LinearLayout) rootView, progressContainer, title,
          webView, webviewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
