/*
 * Wraps the view_actionsheet layout, exposing its LinearLayout root, a title TextView, a cancel
 * TextView, a ScrollView and a second LinearLayout, the last two named as content. Both inflate
 * overloads inflate the layout detached and funnel it into bind. bind resolves the four children
 * by id and refuses to build a binding if any is missing.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ViewActionsheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout lLayoutContent;

    public final ScrollView sLayoutContent;

    public final TextView txtCancel;

    public final TextView txtTitle;

    private ViewActionsheetBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ScrollView scrollView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.lLayoutContent = linearLayout2;
        this.sLayoutContent = scrollView;
        this.txtCancel = textView;
        this.txtTitle = textView2;
    }

    
    /**
     * Lookups go lLayout_content, sLayout_content, txt_cancel, then txt_title. The first absent
     * one stops the chain and is named in the NullPointerException. A view whose root is not a
     * LinearLayout passes the lookups and then fails on the cast at construction.
     */
    public static ViewActionsheetBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
        if (linearLayout != null) {
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
            if (scrollView != null) {
                TextView textView = (TextView) view.findViewById(R.id.txt_cancel);
                if (textView != null) {
                    TextView textView2 = (TextView) view.findViewById(R.id.txt_title);
                    if (textView2 != null) {
                        return new ViewActionsheetBinding((LinearLayout) view, linearLayout, scrollView, textView, textView2);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_title)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_cancel)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sLayout_content)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lLayout_content)));
    }

    
    /**
     * With a null parent and no attach, the root gets no parent-derived layout parameters and
     * stays outside any view hierarchy until it is added.
     */
    public static ViewActionsheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ViewActionsheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.view_actionsheet, viewGroup, false);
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
