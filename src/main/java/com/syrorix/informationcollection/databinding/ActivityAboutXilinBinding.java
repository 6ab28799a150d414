/*
 * Gives typed, non-null access to six child views of the activity_about_xilin layout and its
 * LinearLayout root. Either inflate overload builds the view tree and passes its top view to bind.
 * bind finds each child by ID and hands them to the private constructor, so bind is the only place
 * an instance is created. The fields are final and set once, so a binding stays tied to the tree
 * it was built from, and inflating again gives a separate binding over new views.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityAboutXilinBinding implements ViewBinding {

  /**
   * Kept private and typed as the layout's top-level LinearLayout; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView privateProtocol;

  @NonNull
  public final RelativeLayout privateProtocolContainer;

  @NonNull
  public final CustTitle title;

  @NonNull
  public final TextView xilinProtocol;

  @NonNull
  public final RelativeLayout xilinProtocolContainer;

  private ActivityAboutXilinBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView privateProtocol, @NonNull RelativeLayout privateProtocolContainer,
      @NonNull CustTitle title, @NonNull TextView xilinProtocol,
      @NonNull RelativeLayout xilinProtocolContainer) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.privateProtocol = privateProtocol;
    this.privateProtocolContainer = privateProtocolContainer;
    this.title = title;
    this.xilinProtocol = xilinProtocol;
    this.xilinProtocolContainer = xilinProtocolContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutXilinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached to any container, so the caller must attach it, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutXilinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than the parent, and
    // bind needs that view. A non-null parent still supplies layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_about_xilin, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a caller that passes true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutXilinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.private_protocol;
      TextView privateProtocol = rootView.findViewById(id);
      if (privateProtocol == null) {
        break missingId;
      }

      id = R.id.private_protocol_container;
      RelativeLayout privateProtocolContainer = rootView.findViewById(id);
      if (privateProtocolContainer == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xilin_protocol;
      TextView xilinProtocol = rootView.findViewById(id);
      if (xilinProtocol == null) {
        break missingId;
      }

      id = R.id.xilin_protocol_container;
      RelativeLayout xilinProtocolContainer = rootView.findViewById(id);
      if (xilinProtocolContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; binding any other view throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ActivityAboutXilinBinding((LinearLayout) rootView, appVersion, privateProtocol,
          privateProtocolContainer, title, xilinProtocol, xilinProtocolContainer);
    }
    // id still holds the last ID tried, which is the one that was not found. For example, if
    // app_version is absent, getResourceName yields a name ending in id/app_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
