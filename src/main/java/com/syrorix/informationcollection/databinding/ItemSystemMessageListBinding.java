/*
 * Gives direct access to the five TextViews of the item_system_message_list layout, under a
 * LinearLayout root. The inflate methods build the layout and hand the root to bind, which
 * resolves content, operator_name, time, title and to_modify in that order. Every field is final
 * and non-null once construction succeeds. A missing id turns into a NullPointerException instead
 * of an object with empty references.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSystemMessageListBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, which narrows the return type from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toModify;

  private ItemSystemMessageListBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView operatorName, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView toModify) {
    this.rootView = rootView;
    this.content = content;
    this.operatorName = operatorName;
    this.time = time;
    this.title = title;
    this.toModify = toModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not generated from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. Attaching is left to the
    // attachToParent check so that bind always receives the item's own root.
    View root = inflater.inflate(R.layout.item_system_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageListBinding bind(@NonNull View rootView) {
    // A missing view stores its id and leaves the block to report it below.
    int id;
    missingId: {
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      TextView operatorName = rootView.findViewById(R.id.operator_name);
      if (operatorName == null) {
        id = R.id.operator_name;
        break missingId;
      }

      // The ids time and title are also used by other layouts. Because findViewById searches only
      // below rootView, each binding gets the views of its own tree.
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView toModify = rootView.findViewById(R.id.to_modify);
      if (toModify == null) {
        id = R.id.to_modify;
        break missingId;
      }

      // The cast fixes the rule that the root must be a LinearLayout. The five children were
      // already checked for null above.
      return new ItemSystemMessageListBinding((LinearLayout) rootView, content, operatorName, time,
          title, toModify);
    }
    // id is always assigned before any break, so it holds the first failing lookup, for example
    // the one for to_modify when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
