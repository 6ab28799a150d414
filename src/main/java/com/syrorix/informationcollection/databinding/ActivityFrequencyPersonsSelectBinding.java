/*
 * Gives typed access to six views of the activity_frequency_persons_select layout: the cancel text
 * view, the clear_phone image, the court_list RecyclerView, the refreshLayout, the search_text
 * input and the title. inflate hands the freshly inflated root to bind. bind resolves the ids in
 * that order and throws on the first one absent, so any holder it returns has every field set.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;
import com.syrorix.informationcollection.customviews.NFRefreshLayout;

public final class ActivityFrequencyPersonsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearPhone;

  /**
   * A plain RecyclerView here, as in the general select binding. The inventory bindings bind the
   * same court_list id to XRecyclerView and SwipeRecyclerView instead.
   */
  @NonNull
  public final RecyclerView courtList;

  @NonNull
  public final NFRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final CustTitle title;

  private ActivityFrequencyPersonsSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView clearPhone, @NonNull RecyclerView courtList,
      @NonNull NFRefreshLayout refreshLayout, @NonNull EditText searchText,
      @NonNull CustTitle title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearPhone = clearPhone;
    this.courtList = courtList;
    this.refreshLayout = refreshLayout;
    this.searchText = searchText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrequencyPersonsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrequencyPersonsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false keeps the layout params correct while
    // the flag below decides separately whether to attach.
    View root = inflater.inflate(R.layout.activity_frequency_persons_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrequencyPersonsSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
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
      RecyclerView courtList = rootView.findViewById(id);
      if (courtList == null) {
        break missingId;
      }

      // This id is camel-case, unlike the underscored ids around it, so the layout must keep the
      // exact name refreshLayout for R.id.refreshLayout to match.
      id = R.id.refreshLayout;
      NFRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ActivityFrequencyPersonsSelectBinding((LinearLayout) rootView, cancel, clearPhone,
          courtList, refreshLayout, searchText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
