/*
 * Inflates or binds the item_add_buy_in layout and stores its required TextViews, covering names,
 * counts and prices, in final public fields under a LinearLayout root. Both inflate overloads go
 * through bind, which looks up each id in turn and throws on the first one it cannot find.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddBuyInBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView brand;
    public final TextView count;
    public final TextView materialName;
    public final TextView price;
    public final TextView priceTips;
    public final TextView totalPrice;
    public final TextView type;
    public final TextView unit;

    /**
     * Private, so instances exist only after bind has confirmed every TextView is present.
     */
    private ItemAddBuyInBinding(LinearLayout rootView, TextView brand, TextView count, TextView materialName,
                                TextView price, TextView priceTips, TextView totalPrice, TextView type,
                                TextView unit) {
        this.rootView = rootView;
        this.brand = brand;
        this.count = count;
        this.materialName = materialName;
        this.price = price;
        this.priceTips = priceTips;
        this.totalPrice = totalPrice;
        this.type = type;
        this.unit = unit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root element's layout_ attributes are dropped until the caller adds the
     * view to a container.
     */
    public static ItemAddBuyInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAddBuyInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false supplies layout params while still returning
        // the new view itself for bind.
        View view = inflater.inflate(R.layout.item_add_buy_in, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout. Each id must resolve to a TextView, or a cast throws
     * ClassCastException before the null check.
     */
    public static ItemAddBuyInBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups go in this order and stop at the first null. If both count and unit are
            // missing, only count is reported.
            id = R.id.brand;
            TextView brand = (TextView) rootView.findViewById(id);
            if (brand != null) {
                id = R.id.count;
                TextView count = (TextView) rootView.findViewById(id);
                if (count != null) {
                    id = R.id.material_name;
                    TextView materialName = (TextView) rootView.findViewById(id);
                    if (materialName != null) {
                        id = R.id.price;
                        TextView price = (TextView) rootView.findViewById(id);
                        if (price != null) {
                            id = R.id.price_tips;
                            TextView priceTips = (TextView) rootView.findViewById(id);
                            if (priceTips != null) {
                                id = R.id.total_price;
                                TextView totalPrice = (TextView) rootView.findViewById(id);
                                if (totalPrice != null) {
                                    id = R.id.type;
                                    TextView type = (TextView) rootView.findViewById(id);
                                    if (type != null) {
                                        id = R.id.unit;
                                        TextView unit = (TextView) rootView.findViewById(id);
                                        if (unit != null) {
                                            // Reached only when all lookups succeed. The root cast
                                            // comes last, so a wrong root type shows up only after
                                            // every child was found.
                                            return new ItemAddBuyInBinding((LinearLayout) rootView, brand, count, materialName,
                                                    price, priceTips, totalPrice, type, unit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Taken whenever any check above failed, with id set to that lookup.
            break missingId;
        }
        // Converts the failing id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
