/*
 * Binds the fifteen required children of the activity_login layout to final public fields. These
 * include EditTexts for userid, password and community, their RelativeLayout containers, the
 * clear_phone, clear_words and close_eye ImageViews, a community_list RecyclerView, a CustTitle
 * and several TextViews. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing tree to bind. In both paths bind is the single place that checks
 * ids and builds the holder. A failed check throws before any holder is constructed, so callers
 * never receive a partly filled binding.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.CustTitle;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView appVersion;

  public final ImageView clearPhone;

  public final ImageView clearWords;

  public final ImageView closeEye;

  public final EditText community;

  public final RelativeLayout communityContainer;

  /**
   * This is the androidx RecyclerView, not the XRecyclerView used by the inventory layouts, so
   * only RecyclerView methods are available on this field.
   */
  public final RecyclerView communityList;

  public final TextView loginNow;

  public final EditText password;

  /**
   * Typed as plain View, so any widget carrying the phone_sep id satisfies the lookup.
   */
  public final View phoneSep;

  public final CustTitle title;

  public final EditText userid;

  public final RelativeLayout useridContainer;

  public final TextView xilinPrivateProtocol;

  public final TextView xilinProtocol;

  private ActivityLoginBinding(LinearLayout rootView, TextView appVersion, ImageView clearPhone,
      ImageView clearWords, ImageView closeEye, EditText community, RelativeLayout communityContainer,
      RecyclerView communityList, TextView loginNow, EditText password, View phoneSep,
      CustTitle title, EditText userid, RelativeLayout useridContainer, TextView xilinPrivateProtocol,
      TextView xilinProtocol) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.clearPhone = clearPhone;
    this.clearWords = clearWords;
    this.closeEye = closeEye;
    this.community = community;
    this.communityContainer = communityContainer;
    this.communityList = communityList;
    this.loginNow = loginNow;
    this.password = password;
    this.phoneSep = phoneSep;
    this.title = title;
    this.userid = userid;
    this.useridContainer = useridContainer;
    this.xilinPrivateProtocol = xilinPrivateProtocol;
    this.xilinProtocol = xilinProtocol;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument, which is the top of the tree that
    // contains every field.
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not applied
    // to any container.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means the inflater returns the new root rather than the parent; parent still
    // supplies layout params, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fifteen lookups run in declaration order; if both password and userid were missing,
      // the message would name password, because it is checked first.
      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.clear_phone;
      ImageView clearPhone = rootView.findViewById(id);
      if (clearPhone == null) {
        break missingId;
      }

      id = R.id.clear_words;
      ImageView clearWords = rootView.findViewById(id);
      if (clearWords == null) {
        break missingId;
      }

      id = R.id.close_eye;
      ImageView closeEye = rootView.findViewById(id);
      if (closeEye == null) {
        break missingId;
      }

      id = R.id.community;
      EditText community = rootView.findViewById(id);
      if (community == null) {
        break missingId;
      }

      id = R.id.community_container;
      RelativeLayout communityContainer = rootView.findViewById(id);
      if (communityContainer == null) {
        break missingId;
      }

      id = R.id.community_list;
      RecyclerView communityList = rootView.findViewById(id);
      if (communityList == null) {
        break missingId;
      }

      id = R.id.login_now;
      TextView loginNow = rootView.findViewById(id);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_sep;
      View phoneSep = rootView.findViewById(id);
      if (phoneSep == null) {
        break missingId;
      }

      // The CustTitle type must match the class the layout declares for this id, or the generic
      // findViewById return throws ClassCastException at this assignment.
      id = R.id.title;
      CustTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userid;
      EditText userid = rootView.findViewById(id);
      if (userid == null) {
        break missingId;
      }

      id = R.id.userid_container;
      RelativeLayout useridContainer = rootView.findViewById(id);
      if (useridContainer == null) {
        break missingId;
      }

      id = R.id.xilin_private_protocol;
      TextView xilinPrivateProtocol = rootView.findViewById(id);
      if (xilinPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.xilin_protocol;
      TextView xilinProtocol = rootView.findViewById(id);
      if (xilinProtocol == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here after every lookup has succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, appVersion, clearPhone, clearWords,
          closeEye, community, communityContainer, communityList, loginNow, password, phoneSep,
          title, userid, useridContainer, xilinPrivateProtocol, xilinProtocol);
    }
    // getResourceName resolves the recorded id through the root's Resources, producing a readable
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
