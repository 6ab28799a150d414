/*
 * Binds the activity_feedback layout, whose root is a LinearLayout, to a holder with the
 * customer_suggest and tips_input edit texts, the degree text view, its container and the title.
 * Callers either inflate, which inflates and then delegates to bind, or call bind on a root that
 * is already inflated. In both cases bind checks the five ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customerSuggest;

  @NonNull
  public final TextView degree;

  /**
   * Typed as RelativeLayout. If the layout declares degree_container as another view type, the
   * assignment in bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout degreeContainer;

  @NonNull
  public final EditText tipsInput;

  @NonNull
  public final CustTitle title;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText customerSuggest, @NonNull TextView degree,
      @NonNull RelativeLayout degreeContainer, @NonNull EditText tipsInput,
      @NonNull CustTitle title) {
    this.rootView = rootView;
    this.customerSuggest = customerSuggest;
    this.degree = degree;
    this.degreeContainer = degreeContainer;
    this.tipsInput = tipsInput;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height attributes are not turned into
    // layout params. A caller that needs them must use the three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // A labelled block stands in for a chain of nested ifs: every failed lookup jumps past the
    // return to the shared error path below.
    missingId: {
      id = R.id.customer_suggest;
      EditText customerSuggest = rootView.findViewById(id);
      if (customerSuggest == null) {
        break missingId;
      }

      id = R.id.degree;
      TextView degree = rootView.findViewById(id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.degree_container;
      RelativeLayout degreeContainer = rootView.findViewById(id);
      if (degreeContainer == null) {
        break missingId;
      }

      id = R.id.tips_input;
      EditText tipsInput = rootView.findViewById(id);
      if (tipsInput == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, customerSuggest, degree,
          degreeContainer, tipsInput, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
