/*
 * Binds the activity_buy_in_search layout: a LinearLayout root with a cancel text, a clear icon,
 * an XRecyclerView list, an editable title field and a separator. inflate builds the tree and
 * passes it to bind. bind resolves the five ids in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityBuyInSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancel;

  public final ImageView clearPhone;

  public final XRecyclerView courtList;

  /**
   * Here the shared id title_center_text is bound as an EditText, so this layout must put an
   * EditText under that id, whatever another layout uses it for.
   */
  public final EditText titleCenterText;

  public final View titleSep;

  private ActivityBuyInSearchBinding(LinearLayout rootView, TextView cancel,
      ImageView clearPhone, XRecyclerView courtList, EditText titleCenterText, View titleSep) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.courtList = courtList;
    this.titleCenterText = titleCenterText;
    this.titleSep = titleSep;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBuyInSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBuyInSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only shapes the layout params; attachToParent
    // adds it afterwards.
    View root = inflater.inflate(R.layout.activity_buy_in_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBuyInSearchBinding bind(View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      ImageView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.court_list;
      XRecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      id = R.id.title_center_text;
      EditText titleCenterText = rootView.findViewById(id);
      if (titleCenterText == null) {
        break missingId;
      }

      id = R.id.title_sep;
      View titleSep = rootView.findViewById(id);
      if (titleSep == null) {
        break missingId;
      }

      return new ActivityBuyInSearchBinding((LinearLayout) rootView, cancel, clearPhone, courtList,
          titleCenterText, titleSep);
    }
    // id holds whichever of the five lookups came back null first, and getResourceName names it in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
