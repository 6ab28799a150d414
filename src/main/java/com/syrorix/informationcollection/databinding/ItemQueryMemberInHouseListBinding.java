/*
 * Binds a member-list item layout with a RelativeLayout root, a phoneCall image and a userName
 * text. inflate produces the root and calls bind, which requires both children, phone_call first
 * and then user_name, before it builds the binding.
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

public final class ItemQueryMemberInHouseListBinding implements ViewBinding {
    public final ImageView phoneCall;
    private final RelativeLayout rootView;
    public final TextView userName;

    private ItemQueryMemberInHouseListBinding(RelativeLayout rootView, ImageView phoneCall, TextView userName) {
        this.rootView = rootView;
        this.phoneCall = phoneCall;
        this.userName = userName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemQueryMemberInHouseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemQueryMemberInHouseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters; it receives the view only through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_query_member_in_house_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQueryMemberInHouseListBinding bind(View rootView) {
        // If phone_call is missing, the exception names phone_call and user_name is not looked up;
        // if only user_name is missing, id has moved on and the message names user_name.
        int id = R.id.phone_call;
        ImageView phoneCall = (ImageView) rootView.findViewById(R.id.phone_call);
        if (phoneCall != null) {
            id = R.id.user_name;
            TextView userName = (TextView) rootView.findViewById(R.id.user_name);
            if (userName != null) {
                // The cast requires a RelativeLayout root; any other root type throws
                // ClassCastException.
                return new ItemQueryMemberInHouseListBinding((RelativeLayout) rootView, phoneCall, userName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
