/*
 * Binds the item_inventory_apply_list layout: a LinearLayout root with an in/out ImageView and
 * five TextViews for applicant, its hint label, order number, state and total count. The inflate
 * overloads produce the view and pass it to bind. bind resolves the six ids in order and returns a
 * binding only if each was found; otherwise it throws with the missing id's name. Callers reuse
 * the fields to populate one list row.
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
public final class ItemInventoryApplyListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView applyPerson;

  public final TextView applyPersonTips;

  /**
   * The only ImageView in this row; a layout element under in_out_img of an unrelated type fails
   * in bind with a ClassCastException.
   */
  public final ImageView inOutImg;

  public final TextView orderNum;

  public final TextView state;

  public final TextView totalAcount;

  private ItemInventoryApplyListBinding(LinearLayout rootView, TextView applyPerson,
      TextView applyPersonTips, ImageView inOutImg, TextView orderNum,
      TextView state, TextView totalAcount) {
    this.rootView = rootView;
    this.applyPerson = applyPerson;
    this.applyPersonTips = applyPersonTips;
    this.inOutImg = inOutImg;
    this.orderNum = orderNum;
    this.state = state;
    this.totalAcount = totalAcount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemInventoryApplyListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemInventoryApplyListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params; attaching is a separate optional step below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_inventory_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInventoryApplyListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run apply_person, apply_person_tips, in_out_img, order_num, state, total_acount, and
    // the first null decides the reported id.
    missingId: {
      id = R.id.apply_person;
      TextView applyPerson = rootView.findViewById(id);
      if (applyPerson == null) {
        break missingId;
      }

      id = R.id.apply_person_tips;
      TextView applyPersonTips = rootView.findViewById(id);
      if (applyPersonTips == null) {
        break missingId;
      }

      id = R.id.in_out_img;
      ImageView inOutImg = rootView.findViewById(id);
      if (inOutImg == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.total_acount;
      TextView totalAcount = rootView.findViewById(id);
      if (totalAcount == null) {
        break missingId;
      }

      // TextView arguments are positional and all the same type, so their order must follow the
      // constructor exactly; the root cast assumes a LinearLayout.
      return new ItemInventoryApplyListBinding((LinearLayout) rootView, applyPerson, applyPersonTips, inOutImg, orderNum, state, totalAcount);
    }
    // The numeric id is converted to its resource name here so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
