/*
 * Wraps the member_list layout so callers get its root LinearLayout and its RecyclerView as typed
 * fields. Both inflate overloads inflate the layout and hand the new view to bind, which looks up
 * the RecyclerView by id and fails at once if the layout lacks it. bind can also be called
 * directly on a view inflated elsewhere.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class MemberListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView memberInHouseMember;

    private MemberListBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.memberInHouseMember = recyclerView;
    }

    
    /**
     * The view passed in must itself be a LinearLayout, since it is cast without a check. A
     * missing RecyclerView raises a NullPointerException whose message carries the id's resource
     * name.
     */
    public static MemberListBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.member_in_house_member);
        if (recyclerView != null) {
            return new MemberListBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.member_in_house_member)));
    }

    
    public static MemberListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static MemberListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.member_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
