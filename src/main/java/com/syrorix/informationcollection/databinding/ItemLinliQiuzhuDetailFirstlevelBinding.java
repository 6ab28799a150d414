/*
 * Gives typed access to the five child views of one inflated list-item layout whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and then hand the root to bind. bind
 * looks up each child by ID in a fixed order and builds the instance only when every lookup
 * succeeds; otherwise it throws. Every field is final, so a binding keeps pointing at the views
 * found when it was created.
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

public final class ItemLinliQiuzhuDetailFirstlevelBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView criticalContent;
    public final ImageView photo;
    public final TextView pubDate;
    public final View sep;
    public final TextView userName;

    private ItemLinliQiuzhuDetailFirstlevelBinding(LinearLayout rootView, TextView criticalContent, ImageView photo, TextView pubDate, View sep, TextView userName) {
        this.rootView = rootView;
        this.criticalContent = criticalContent;
        this.photo = photo;
        this.pubDate = pubDate;
        this.sep = sep;
        this.userName = userName;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the root's layout parameters are
     * not resolved against any container.
     */
    public static ItemLinliQiuzhuDetailFirstlevelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLinliQiuzhuDetailFirstlevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching is left to the explicit
        // addView below so the view is added once; a true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_linli_qiuzhu_detail_firstlevel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLinliQiuzhuDetailFirstlevelBinding bind(View rootView) {
        // id always holds the ID being looked up, so the exception names the first missing view:
        // if critical_content and photo are found but pub_date is not, the message names pub_date.
        int id = R.id.critical_content;
        TextView criticalContent = (TextView) rootView.findViewById(R.id.critical_content);
        if (criticalContent != null) {
            id = R.id.photo;
            ImageView photo = (ImageView) rootView.findViewById(R.id.photo);
            if (photo != null) {
                id = R.id.pub_date;
                TextView pubDate = (TextView) rootView.findViewById(R.id.pub_date);
                if (pubDate != null) {
                    id = R.id.sep;
                    View sep = rootView.findViewById(R.id.sep);
                    if (sep != null) {
                        id = R.id.user_name;
                        TextView userName = (TextView) rootView.findViewById(R.id.user_name);
                        if (userName != null) {
                            // The root is cast to LinearLayout, so binding a view with a different
                            // root type throws ClassCastException instead of the missing-view
                            // exception.
                            return new ItemLinliQiuzhuDetailFirstlevelBinding((LinearLayout) rootView, criticalContent, photo, pubDate, sep, userName);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
