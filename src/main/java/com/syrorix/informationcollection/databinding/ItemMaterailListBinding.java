/*
 * Binds a list-item layout with a LinearLayout root and five TextViews: materilBrand, materilName,
 * materilRemarks, materilType and materilUnit. Both inflate overloads end in bind, which checks
 * the children in the order brand, name, remarks, type, unit and returns a binding only when every
 * one is found. A failed check stops the chain, so later IDs are not looked up.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMaterailListBinding implements ViewBinding {
    public final TextView materilBrand;
    public final TextView materilName;
    public final TextView materilRemarks;
    public final TextView materilType;
    public final TextView materilUnit;
    private final LinearLayout rootView;

    private ItemMaterailListBinding(LinearLayout rootView, TextView materilBrand, TextView materilName, TextView materilRemarks, TextView materilType, TextView materilUnit) {
        this.rootView = rootView;
        this.materilBrand = materilBrand;
        this.materilName = materilName;
        this.materilRemarks = materilRemarks;
        this.materilType = materilType;
        this.materilUnit = materilUnit;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The single-argument form inflates without a parent, so the root's own layout parameters are
     * not applied and the view stays detached.
     */
    public static ItemMaterailListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMaterailListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the returned view is the layout root itself, which bind
        // needs; adding it to parent happens separately below.
        View root = inflater.inflate(R.layout.item_materail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMaterailListBinding bind(View rootView) {
        // id follows the lookup in progress. For example, if materil_brand, materil_name and
        // materil_remarks are found but materil_type is missing, the exception names materil_type.
        int id = R.id.materil_brand;
        TextView materilBrand = (TextView) rootView.findViewById(R.id.materil_brand);
        if (materilBrand != null) {
            id = R.id.materil_name;
            TextView materilName = (TextView) rootView.findViewById(R.id.materil_name);
            if (materilName != null) {
                id = R.id.materil_remarks;
                TextView materilRemarks = (TextView) rootView.findViewById(R.id.materil_remarks);
                if (materilRemarks != null) {
                    id = R.id.materil_type;
                    TextView materilType = (TextView) rootView.findViewById(R.id.materil_type);
                    if (materilType != null) {
                        id = R.id.materil_unit;
                        // If a view with this ID exists but is not a TextView, the cast throws
                        // ClassCastException rather than the missing-view exception below.
                        TextView materilUnit = (TextView) rootView.findViewById(R.id.materil_unit);
                        if (materilUnit != null) {
                            return new ItemMaterailListBinding((LinearLayout) rootView, materilBrand, materilName, materilRemarks, materilType, materilUnit);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
