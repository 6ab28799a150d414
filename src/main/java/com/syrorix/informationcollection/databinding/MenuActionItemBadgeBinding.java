/*
 * Wraps the menu_action_item_badge layout, exposing its FrameLayout root, a MaterialBadgeTextView
 * and an ImageView. The inflate overloads inflate the layout and pass it to bind. bind looks up
 * both children by id and builds the binding only when each is present.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrorix.informationcollection.R;
import com.syrorix.informationcollection.customviews.MaterialBadgeTextView;

import androidx.viewbinding.ViewBinding;

public final class MenuActionItemBadgeBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final MaterialBadgeTextView menuBadge;

    public final ImageView menuBadgeIcon;

    private MenuActionItemBadgeBinding(FrameLayout frameLayout, MaterialBadgeTextView materialBadgeTextView, ImageView imageView) {
        this.rootView = frameLayout;
        this.menuBadge = materialBadgeTextView;
        this.menuBadgeIcon = imageView;
    }

    
    /**
     * The badge text view is checked before the icon, so when both are absent the exception names
     * menu_badge. The root view is cast to FrameLayout unchecked.
     */
    public static MenuActionItemBadgeBinding bind(View view) {
        MaterialBadgeTextView materialBadgeTextView = (MaterialBadgeTextView) view.findViewById(R.id.menu_badge);
        if (materialBadgeTextView != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.menu_badge_icon);
            if (imageView != null) {
                return new MenuActionItemBadgeBinding((FrameLayout) view, materialBadgeTextView, imageView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.menu_badge_icon)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.menu_badge)));
    }

    
    public static MenuActionItemBadgeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout
     * parameters. Attaching is done here by addView, which needs a non-null viewGroup whenever
     * attachToParent is true.
     */
    public static MenuActionItemBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.menu_action_item_badge, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
