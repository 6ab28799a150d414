/*
 * Binds a category item layout with a LinearLayout root, an arrow image, a categoryName text and a
 * nested LinearLayout, contentContainer. Both inflate overloads lead to bind, which looks up
 * arrow, category_name and content_container in that order. bind builds the binding only if all
 * three exist and throws naming the first one that is missing.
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

public final class ItemRepairCategoryBinding implements ViewBinding {
    public final ImageView arrow;
    public final TextView categoryName;
    /**
     * A LinearLayout inside the root, separate from rootView; bind fails with ClassCastException
     * if the view under content_container is another type.
     */
    public final LinearLayout contentContainer;
    private final LinearLayout rootView;

    private ItemRepairCategoryBinding(LinearLayout rootView, ImageView arrow, TextView categoryName, LinearLayout contentContainer) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.categoryName = categoryName;
        this.contentContainer = contentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent and leaves the view detached, so the root's layout parameters are
     * not resolved against a container.
     */
    public static ItemRepairCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRepairCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView gives callers one attach path, controlled
        // only by attachToParent.
        View root = inflater.inflate(R.layout.item_repair_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRepairCategoryBinding bind(View rootView) {
        // id is updated before each lookup. With arrow and category_name present but
        // content_container absent, the message names content_container.
        int id = R.id.arrow;
        ImageView arrow = (ImageView) rootView.findViewById(R.id.arrow);
        if (arrow != null) {
            id = R.id.category_name;
            TextView categoryName = (TextView) rootView.findViewById(R.id.category_name);
            if (categoryName != null) {
                id = R.id.content_container;
                LinearLayout contentContainer = (LinearLayout) rootView.findViewById(R.id.content_container);
                if (contentContainer != null) {
                    // Both the root and contentContainer are cast to LinearLayout, but they are
                    // separate views found by different means.
                    return new ItemRepairCategoryBinding((LinearLayout) rootView, arrow, categoryName, contentContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
