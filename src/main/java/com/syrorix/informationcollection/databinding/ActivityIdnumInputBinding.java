/*
 * Binds the activity_idnum_input layout to a holder for its seven required views: the
 * car_type_tips and card_type text views, the card_type_container and recgnize_user_info layouts,
 * the confirm text view, the id_num input and the title. inflate inflates the layout and delegates
 * to bind. bind looks the ids up in that order and either returns the holder or throws a
 * NullPointerException for the first one absent.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

public final class ActivityIdnumInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carTypeTips;

  @NonNull
  public final TextView cardType;

  /**
   * Typed as LinearLayout, while the degree_container in the feedback binding is a RelativeLayout.
   * The type must match the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cardTypeContainer;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText idNum;

  @NonNull
  public final LinearLayout recgnizeUserInfo;

  @NonNull
  public final CustTitle title;

  private ActivityIdnumInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carTypeTips, @NonNull TextView cardType,
      @NonNull LinearLayout cardTypeContainer, @NonNull TextView confirm,
      @NonNull EditText idNum, @NonNull LinearLayout recgnizeUserInfo,
      @NonNull CustTitle title) {
    this.rootView = rootView;
    this.carTypeTips = carTypeTips;
    this.cardType = cardType;
    this.cardTypeContainer = cardTypeContainer;
    this.confirm = confirm;
    this.idNum = idNum;
    this.recgnizeUserInfo = recgnizeUserInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdnumInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdnumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it. Attaching is left to the
    // check below, so the same inflated root is attached or not depending on the flag.
    View root = inflater.inflate(R.layout.activity_idnum_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdnumInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.car_type_tips;
      TextView carTypeTips = rootView.findViewById(id);
      if (carTypeTips == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_type_container;
      LinearLayout cardTypeContainer = rootView.findViewById(id);
      if (cardTypeContainer == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.id_num;
      EditText idNum = rootView.findViewById(id);
      if (idNum == null) {
        break missingId;
      }

      // Sixth of seven lookups. Reaching it means the first five views exist, and a miss here
      // reports recgnize_user_info while title stays unchecked.
      id = R.id.recgnize_user_info;
      LinearLayout recgnizeUserInfo = rootView.findViewById(id);
      if (recgnizeUserInfo == null) {
        break missingId;
      }

      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order. The root itself
      // is cast, so it must be a LinearLayout.
      return new ActivityIdnumInputBinding((LinearLayout) rootView, carTypeTips, cardType,
          cardTypeContainer, confirm, idNum, recgnizeUserInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
