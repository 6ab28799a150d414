/*
 * Inflates the item_add_apply_out_header layout, or binds one already inflated, and holds each
 * required child in a final public field, covering text views, containers, an image and two plain
 * View separators. The inflate overloads delegate to bind. bind resolves the ids one by one in a
 * fixed order and, on the first null, throws naming that id. When every id is present it builds
 * the object around the LinearLayout root, which getRoot returns.
 */
package com.syrorix.informationcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrorix.informationcollection.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddApplyOutHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView addMaterail;
    public final RelativeLayout materialInfoContainer;
    public final TextView materialInfoTips;
    public final TextView orderNum;
    public final RelativeLayout orderNumContainer;
    /**
     * Held as a plain View, so bind applies no cast and any view class with this id is accepted.
     */
    public final View orderNumSep;
    public final RelativeLayout supplierContainer;
    public final TextView supplierName;
    public final TextView supplierNameTips;
    public final TextView time;
    public final RelativeLayout timeContainer;
    public final View timeSep;
    public final TextView totalPrice;

    /**
     * Private, so the public fields are filled only through bind, where each argument has already
     * been null-checked.
     */
    private ItemAddApplyOutHeaderBinding(LinearLayout rootView, ImageView addMaterail,
                                         RelativeLayout materialInfoContainer, TextView materialInfoTips,
                                         TextView orderNum, RelativeLayout orderNumContainer, View orderNumSep,
                                         RelativeLayout supplierContainer, TextView supplierName,
                                         TextView supplierNameTips, TextView time, RelativeLayout timeContainer,
                                         View timeSep, TextView totalPrice) {
        this.rootView = rootView;
        this.addMaterail = addMaterail;
        this.materialInfoContainer = materialInfoContainer;
        this.materialInfoTips = materialInfoTips;
        this.orderNum = orderNum;
        this.orderNumContainer = orderNumContainer;
        this.orderNumSep = orderNumSep;
        this.supplierContainer = supplierContainer;
        this.supplierName = supplierName;
        this.supplierNameTips = supplierNameTips;
        this.time = time;
        this.timeContainer = timeContainer;
        this.timeSep = timeSep;
        this.totalPrice = totalPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent, so the root's layout_ attributes are not applied until the
     * caller adds it to a container.
     */
    public static ItemAddApplyOutHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; otherwise addView throws
     * NullPointerException.
     */
    public static ItemAddApplyOutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view itself comes back. With true the parent would
        // be returned and then wrongly cast and searched in bind.
        View view = inflater.inflate(R.layout.item_add_apply_out_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Any bind failure happens after an optional attach, leaving the new view in the parent
        // when the exception is thrown.
        return bind(view);
    }

    /**
     * Needs a LinearLayout root whose tree contains every id below. A missing id throws
     * NullPointerException, and a view of the wrong class throws ClassCastException.
     */
    public static ItemAddApplyOutHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The order of checks decides which id is named when several are missing. For example,
            // with order_num and total_price both absent, the message names order_num.
            id = R.id.add_materail;
            ImageView addMaterail = (ImageView) rootView.findViewById(id);
            if (addMaterail != null) {
                id = R.id.material_info_container;
                RelativeLayout materialInfoContainer = (RelativeLayout) rootView.findViewById(id);
                if (materialInfoContainer != null) {
                    id = R.id.material_info_tips;
                    TextView materialInfoTips = (TextView) rootView.findViewById(id);
                    if (materialInfoTips != null) {
                        id = R.id.order_num;
                        TextView orderNum = (TextView) rootView.findViewById(id);
                        if (orderNum != null) {
                            id = R.id.order_num_container;
                            RelativeLayout orderNumContainer = (RelativeLayout) rootView.findViewById(id);
                            if (orderNumContainer != null) {
                                id = R.id.order_num_sep;
                                // No cast here: only a missing order_num_sep can fail this step,
                                // whatever its view class.
                                View orderNumSep = rootView.findViewById(id);
                                if (orderNumSep != null) {
                                    id = R.id.supplier_container;
                                    RelativeLayout supplierContainer = (RelativeLayout) rootView.findViewById(id);
                                    if (supplierContainer != null) {
                                        id = R.id.supplier_name;
                                        TextView supplierName = (TextView) rootView.findViewById(id);
                                        if (supplierName != null) {
                                            id = R.id.supplier_name_tips;
                                            TextView supplierNameTips = (TextView) rootView.findViewById(id);
                                            if (supplierNameTips != null) {
                                                id = R.id.time;
                                                TextView time = (TextView) rootView.findViewById(id);
                                                if (time != null) {
                                                    id = R.id.time_container;
                                                    RelativeLayout timeContainer = (RelativeLayout) rootView.findViewById(id);
                                                    if (timeContainer != null) {
                                                        id = R.id.time_sep;
                                                        // Like orderNumSep, accepted as any View and checked
                                                        // only for null.
                                                        View timeSep = rootView.findViewById(id);
                                                        if (timeSep != null) {
                                                            id = R.id.total_price;
                                                            TextView totalPrice = (TextView) rootView.findViewById(id);
                                                            if (totalPrice != null) {
                                                                // Reached only when all lookups returned non-null.
                                                                // The root cast is the final point where binding can
                                                                // fail.
                                                                return new ItemAddApplyOutHeaderBinding((LinearLayout) rootView,
                                                                        addMaterail, materialInfoContainer, materialInfoTips, orderNum,
                                                                        orderNumContainer, orderNumSep, supplierContainer, supplierName,
                                                                        supplierNameTips, time, timeContainer, timeSep, totalPrice);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null check that failed above ends up here, with id still holding the failed
            // lookup.
            break missingId;
        }
        // Turns the numeric id into a package:type/entry name so the message shows which layout
        // entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // No object is built on this path, so callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
