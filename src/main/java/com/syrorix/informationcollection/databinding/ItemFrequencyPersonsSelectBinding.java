/*
 * Binds the item_frequency_persons_select layout: a LinearLayout root with an ImageView and a
 * TextView titled row. Inflation through either inflate overload ends in bind. bind resolves the
 * two ids in order and either fills the fields or throws with the missing id's name. Callers use
 * getRoot to show the row and the public fields to update it.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class ItemFrequencyPersonsSelectBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView selectImg;

  public final TextView title;

  private ItemFrequencyPersonsSelectBinding(LinearLayout rootView,
      ImageView selectImg, TextView title) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFrequencyPersonsSelectBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemFrequencyPersonsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frequency_persons_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFrequencyPersonsSelectBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which name is reported when several views are missing: select_img
      // is checked before title, so it wins.
      id = R.id.select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that is the layout's root element; anything else throws a
      // ClassCastException.
      return new ItemFrequencyPersonsSelectBinding((LinearLayout) rootView, selectImg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
