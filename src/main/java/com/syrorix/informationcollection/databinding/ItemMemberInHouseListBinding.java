/*
 * Binds a member-list item layout whose root is a RelativeLayout, holding the phoneCall image and
 * the phoneNum and userName texts. Inflation passes through bind, which looks up phone_call,
 * phone_num and user_name in that order and builds the binding only if all three exist.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMemberInHouseListBinding implements ViewBinding {
    public final ImageView phoneCall;
    public final TextView phoneNum;
    private final RelativeLayout rootView;
    public final TextView userName;

    private ItemMemberInHouseListBinding(RelativeLayout rootView, ImageView phoneCall, TextView phoneNum, TextView userName) {
        this.rootView = rootView;
        this.phoneCall = phoneCall;
        this.phoneNum = phoneNum;
        this.userName = userName;
    }

    @Override
    public RelativeLayout getRoot() {
        // The return type is narrowed to RelativeLayout, so callers get the root without a cast.
        return this.rootView;
    }

    public static ItemMemberInHouseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMemberInHouseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; whether the view is added to it depends on
        // attachToParent below.
        View root = inflater.inflate(R.layout.item_member_in_house_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMemberInHouseListBinding bind(View rootView) {
        // id is advanced before each lookup. If phone_call is found but phone_num is not, the
        // message names phone_num and user_name is never checked.
        int id = R.id.phone_call;
        ImageView phoneCall = (ImageView) rootView.findViewById(R.id.phone_call);
        if (phoneCall != null) {
            id = R.id.phone_num;
            TextView phoneNum = (TextView) rootView.findViewById(R.id.phone_num);
            if (phoneNum != null) {
                id = R.id.user_name;
                TextView userName = (TextView) rootView.findViewById(R.id.user_name);
                if (userName != null) {
                    // The root is cast to RelativeLayout, so a layout with a different root type
                    // throws ClassCastException here.
                    return new ItemMemberInHouseListBinding((RelativeLayout) rootView, phoneCall, phoneNum, userName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
